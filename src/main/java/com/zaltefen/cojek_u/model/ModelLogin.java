package com.zaltefen.cojek_u.model;

/**
 * Envelope of the /login and /validate_social_login answer: status ("success" or "fail"), message
 * and, on success, the account with its session token.
 */
public class ModelLogin {
    private String status, message;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /** The account as the server sends it; is_verified is "1" once the mobile number is verified. */
    public static class Data {
        private String user_id, first_name, last_name, email, mobile, country_code, currency_name,
                currency_symbol, login_type, is_verified, token;

        public String getUser_id() {
            return user_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public String getCurrency_symbol() {
            return currency_symbol;
        }

        public String getLogin_type() {
            return login_type;
        }

        public String getIs_verified() {
            return is_verified;
        }

        public String getToken() {
            return token;
        }
    }
}
