/*
 * Holds one saved address as four strings. The constructor sets them and plain setters change
 * them, with no parsing or checks.
 */
package com.zaltefen.cojek_u.model;

public class ModelGetAddressData {

    private String user_address,address_id,user_id,is_default;

    /**
     * is_default is kept as the string given; nothing here turns it into a boolean.
     */
    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * The argument order is user_id, user_address, address_id, is_default, which differs from the
     * field declaration order, so positional calls must follow this list.
     */
    public ModelGetAddressData(String user_id, String user_address,String address_id, String is_default) {
        this.user_id = user_id;
        this.user_address = user_address;
        this.address_id=address_id;
        this.is_default = is_default;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
