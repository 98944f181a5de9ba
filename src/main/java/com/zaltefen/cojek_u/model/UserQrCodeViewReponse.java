/*
 * Wraps the QR answer: status and message as text, and a nested object carrying the image URL and
 * the manual code.
 */
package com.zaltefen.cojek_u.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /qrcode: data holds the booking's QR image URL and its manual code.
 */
public class UserQrCodeViewReponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is data while the field is qrCodeData, so the annotation alone links them.
     */
    @SerializedName("data")
    @Expose
    private QrCodeData qrCodeData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QrCodeData getQrCodeData() {
        return qrCodeData;
    }

    public static class QrCodeData {
        /**
         * These fields have no annotations, so Gson matches the keys qrcode and manual_code by
         * field name, and renaming a field breaks its mapping. A Gson built with
         * excludeFieldsWithoutExposeAnnotation would skip both.
         */
        private String qrcode, manual_code;

        public String getQrcode() {
            return qrcode;
        }

        public String getManual_code() {
            return manual_code;
        }
    }
}
