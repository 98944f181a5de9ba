/*
 * Holds one vendor entry as strings plus three lists: SubCategory items, time slots and CatTemp
 * items. Either constructor fills every field except allCategory, time_slots and catTemps, which
 * stay null until their setters run. Getters and setters read and write the fields directly with
 * no parsing, validation or copying, so lists are shared by reference with whoever set or reads
 * them. The accessor pairs getCurrent_lat/getCurrent_latitude and
 * getCurrent_long/getCurrent_longitude reach the same two fields.
 */
package com.zaltefen.cojek_u.model;

import com.zaltefen.cojek_u.model.AllProvider.SubCategory;

import java.util.ArrayList;
import java.util.List;

public class ModelNearestVendorData {
    /**
     * Values such as distance, price_per_hour, rating and the coordinates are stored as strings.
     * Any arithmetic or formatting needs the caller to parse them and to handle null or
     * non-numeric text.
     */
    private String summary,firstname,distance, allCategory,longitude, price_per_hour, latitude, lastname,current_longitude, current_latitude,
            category_id,vendor_id,address_line_1, phone_number,id,vendor_photo,category, work_experience, email,vendor_onoff,rating,vendor_status;
    private String sub_category_id,vendor_onoff_tr,vendor_status_tr, other_services;
    /**
     * This is set only via the constructors or setSub_category. The list passed in is kept as is,
     * so later changes to it show through getSub_category.
     */
    private ArrayList<SubCategory> sub_category;
    /**
     * Neither constructor sets this; it reads null until setTime_slots is called.
     */
    private List<ModelNearestVendorDataTime_slots> time_slots;
    /**
     * Both constructors also leave this null; only setCatTemps fills it.
     */
    private ArrayList<CatTemp> catTemps;


    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * The arguments are positional strings with no type help. latitude is the fifth and longitude
     * the sixteenth, and current_latitude and current_longitude follow the sub_category list, so
     * swapping two of them compiles silently and stores wrong values. Nothing is checked or
     * trimmed, and null arguments stay null.
     */
    public ModelNearestVendorData(String summary, String firstname, String distance, String price_per_hour, String latitude, String lastname, String category_id, String vendor_id, String address_line_1, String phone_number, String id, String vendor_photo, String category, String work_experience, String email, String longitude, String other_services, String rating, String vendor_onoff, ArrayList<SubCategory> sub_category, String current_latitude, String current_longitude, String vendor_status, String vendor_status_tr, String vendor_onoff_tr, String sub_category_id) {
        this.summary = summary;
        this.firstname = firstname;
        this.distance = distance;
        this.price_per_hour = price_per_hour;
        this.latitude = latitude;
        this.lastname = lastname;
        this.category_id = category_id;
        this.vendor_id = vendor_id;
        this.address_line_1 = address_line_1;
        this.phone_number = phone_number;
        this.id = id;
        this.vendor_photo = vendor_photo;
        this.category = category;
        this.work_experience = work_experience;
        this.email = email;
        this.longitude = longitude;
        this.other_services = other_services;
        this.rating = rating;
        this.vendor_onoff = vendor_onoff;
        this.sub_category = sub_category;
        this.current_latitude = current_latitude;
        this.current_longitude = current_longitude;
        this.vendor_status = vendor_status;
        this.vendor_status_tr = vendor_status_tr;
        this.vendor_onoff_tr = vendor_onoff_tr;
        this.sub_category_id = sub_category_id;
    }

    /**
     * Assigns the same fields from the same-named arguments as the constructor above. Its argument
     * list has one more String, from, just before sub_category_id, so callers pick this
     * constructor by passing 27 arguments instead of 26.
     */
    public ModelNearestVendorData(String summary, String firstname, String distance, String price_per_hour, String latitude, String lastname, String category_id, String vendor_id, String address_line_1, String phone_number, String id, String vendor_photo, String category, String work_experience, String email, String longitude, String other_services, String rating, String vendor_onoff, ArrayList<SubCategory> sub_category, String current_latitude, String current_longitude, String vendor_status, String vendor_status_tr, String vendor_onoff_tr,String from, String sub_category_id) {
        this.summary = summary;
        this.firstname = firstname;
        this.distance = distance;
        this.price_per_hour = price_per_hour;
        this.latitude = latitude;
        this.lastname = lastname;
        this.category_id = category_id;
        this.vendor_id = vendor_id;
        this.address_line_1 = address_line_1;
        this.phone_number = phone_number;
        this.id = id;
        this.vendor_photo = vendor_photo;
        this.category = category;
        this.work_experience = work_experience;
        this.email = email;
        this.longitude = longitude;
        this.other_services = other_services;
        this.rating = rating;
        this.vendor_onoff = vendor_onoff;
        this.sub_category = sub_category;
        this.current_latitude = current_latitude;
        this.current_longitude = current_longitude;
        this.vendor_status = vendor_status;
        this.vendor_status_tr = vendor_status_tr;
        this.vendor_onoff_tr = vendor_onoff_tr;
        this.sub_category_id = sub_category_id;
    }

    /**
     * allCategory has no constructor argument, so this returns null unless setAllCategory was
     * called first.
     */
    public String getAllCategory() {
        return allCategory;
    }

    public void setAllCategory(String allCategory) {
        this.allCategory = allCategory;
    }

    public String getVendor_onoff_tr() {
        return vendor_onoff_tr;
    }

    public void setVendor_onoff_tr(String vendor_onoff_tr) {
        this.vendor_onoff_tr = vendor_onoff_tr;
    }

    /**
     * This reads the same field as getCurrent_lat, so either accessor sees a value written by the
     * other pair's setter.
     */
    public String getCurrent_latitude() {
        return current_latitude;
    }

    public void setCurrent_latitude(String current_latitude) {
        this.current_latitude = current_latitude;
    }

    /**
     * This reads the same field as getCurrent_long, so setCurrent_long and setCurrent_longitude
     * overwrite each other.
     */
    public String getCurrent_longitude() {
        return current_longitude;
    }

    public void setCurrent_longitude(String current_longitude) {
        this.current_longitude = current_longitude;
    }

    public String getVendor_status_tr() {
        return vendor_status_tr;
    }

    public void setVendor_status_tr(String vendor_status_tr) {
        this.vendor_status_tr = vendor_status_tr;
    }

    public String getOther_services() {
        return other_services;
    }

    public void setOther_services(String other_services) {
        this.other_services = other_services;
    }

    /**
     * Returns the stored list itself, or null when setTime_slots has not been called; callers that
     * iterate it need a null check.
     */
    public List<ModelNearestVendorDataTime_slots> getTime_slots() {
        return time_slots;
    }

    /**
     * Keeps the given reference, so later edits to that list show here.
     */
    public void setTime_slots(List<ModelNearestVendorDataTime_slots> time_slots) {
        this.time_slots = time_slots;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * Returned as the string passed in; this class does no unit conversion or rounding.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPrice_per_hour() {
        return price_per_hour;
    }

    public void setPrice_per_hour(String price_per_hour) {
        this.price_per_hour = price_per_hour;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getAddress_line_1() {
        return address_line_1;
    }

    public void setAddress_line_1(String address_line_1) {
        this.address_line_1 = address_line_1;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * id and vendor_id are separate fields filled from separate constructor arguments; nothing
     * here keeps them in step.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendor_photo() {
        return vendor_photo;
    }

    public void setVendor_photo(String vendor_photo) {
        this.vendor_photo = vendor_photo;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getWork_experience() {
        return work_experience;
    }

    public void setWork_experience(String work_experience) {
        this.work_experience = work_experience;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getVendor_onoff() {
        return vendor_onoff;
    }
    public void setVendor_onoff(String vendor_onoff) {
        this.vendor_onoff = vendor_onoff;
    }

    /**
     * Returns the same list object held in the field, so adding or removing items through it
     * changes this record.
     */
    public ArrayList<SubCategory> getSub_category() {
        return sub_category;
    }

    public void setSub_category(ArrayList<SubCategory> sub_category) {
        this.sub_category = sub_category;
    }

    /**
     * Writes current_latitude, the field that setCurrent_latitude also writes; the last call of
     * either wins.
     */
    public void setCurrent_lat(String current_lat) {
        this.current_latitude = current_lat;
    }
    public String getCurrent_lat() {
        return current_latitude;
    }
    public String getCurrent_long() {
        return current_longitude;
    }
    public void setCurrent_long(String current_long) {
        this.current_longitude = current_long;
    }
   /**
    * Holds whatever status text was passed in; vendor_status_tr is a separate field set
    * independently.
    */
   public   String getVendor_status(){
        return vendor_status;
   }
    public   void setVendor_status(String vendor_status){
        this.vendor_status=vendor_status;
   }

    /**
     * Null until setCatTemps runs, since neither constructor assigns catTemps.
     */
    public ArrayList<CatTemp> getCatTemps() {

       return catTemps;
    }

    public void setCatTemps(ArrayList<CatTemp> catTemps) {
        this.catTemps=catTemps;
    }

    /**
     * sub_category_id is a single string, separate from the sub_category list; setting one does
     * not update the other.
     */
    public String getSub_category_id() {
       return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id=sub_category_id;
    }
}
