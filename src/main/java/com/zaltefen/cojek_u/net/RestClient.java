/*
 * Declares the app's HTTP endpoints as annotated interface methods that Retrofit turns into
 * requests at runtime. Most methods follow the Retrofit 1 style: each is a form-encoded POST whose
 * fields come from a caller-built map or from single @Field arguments, returns nothing, and hands
 * the parsed reply or the error to the Callback passed last, asynchronously. A few methods carry
 * retrofit2 annotations and return a Call, which sends nothing until the caller executes or
 * enqueues it. RetrofitClient builds Retrofit 2 proxies of this interface, and only the
 * retrofit2-annotated methods can be invoked through those. getStripeData takes its Authorization
 * and Content-Type headers from the caller on every call.
 */
package com.zaltefen.cojek_u.net;

import com.zaltefen.cojek_u.PlacesLocationResponseNew.PlacesLocation;
import com.zaltefen.cojek_u.model.AddCard.AddCardResponse;
import com.zaltefen.cojek_u.model.AddCardPaymentResponse;
import com.zaltefen.cojek_u.model.AllProvider.ModelNearestVendorAll;
import com.zaltefen.cojek_u.model.CardList.GetCardListResponse;
import com.zaltefen.cojek_u.model.CategoryList.GetCategorySubCategoryResponse;
import com.zaltefen.cojek_u.model.Forgotpassword.ForgotpasswordResponse;
import com.zaltefen.cojek_u.model.GetStripeDataResponse.GetStripeResponseCallback;
import com.zaltefen.cojek_u.model.JobDetail.GetJobDetailResponse;
import com.zaltefen.cojek_u.model.ModelAddAddress;
import com.zaltefen.cojek_u.model.ModelBooking;
import com.zaltefen.cojek_u.model.ModelCategory;
import com.zaltefen.cojek_u.model.ModelChangePass;
import com.zaltefen.cojek_u.model.ModelDeleteAddress;
import com.zaltefen.cojek_u.model.ModelGetAddress;
import com.zaltefen.cojek_u.model.ModelGetHistory.GetHistory;
import com.zaltefen.cojek_u.model.ModelLogin;
import com.zaltefen.cojek_u.model.ModelNearestVendor;
import com.zaltefen.cojek_u.model.ModelNearestVendorDashBoard;
import com.zaltefen.cojek_u.model.ModelPayment;
import com.zaltefen.cojek_u.model.ModelProfileUpdate;
import com.zaltefen.cojek_u.model.ModelSetDefaultAddress;
import com.zaltefen.cojek_u.model.ModelSignUp;
import com.zaltefen.cojek_u.model.ModelTimeSlot;
import com.zaltefen.cojek_u.model.OTPResponse.OTPResponse;
import com.zaltefen.cojek_u.model.ReceiveOtpResponse;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.model.TrackModel.GetTrackingResponse;
import com.zaltefen.cojek_u.model.UserHistoryResponse.UserHistoryResponse;
import com.zaltefen.cojek_u.model.UserQrCodeViewReponse;
import com.zaltefen.cojek_u.model.allvedorratingreview.AllProviderRatingReviewResponse;
import com.zaltefen.cojek_u.model.chat.GetChatHistoryResponse;
import com.zaltefen.cojek_u.model.currentwalletbalance.CurrentWalletBalanceResponse;
import com.zaltefen.cojek_u.model.depositewallethistory.DepositeWalletHistoryResponse;
import com.zaltefen.cojek_u.model.displaynews.NewsResponse;
import com.zaltefen.cojek_u.model.faq.FAQHistoryResponse;
import com.zaltefen.cojek_u.model.notification.NotificatioHistroyResponse;
import com.zaltefen.cojek_u.model.ratingreviewhistory.RatingReviewHistoryResponse;
import com.zaltefen.cojek_u.model.subcategories.SubCategoriesResponse;
import com.zaltefen.cojek_u.model.vendordetails.VendorDetailsResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Paths on the Retrofit 1 methods start with a slash and are appended to the endpoint the adapter
 * was built with. The retrofit2 paths have no leading slash, so they resolve relative to the base
 * URL's path, which must end in a slash.
 */
public interface RestClient {
    //loginScreen
    @FormUrlEncoded
    @POST("/validate_social_login")
    void checkUserExits(@FieldMap Map<String, String> params, Callback<ModelLogin> modelLogin);

    /**
     * Posts the map's entries as application/x-www-form-urlencoded fields. Like checkUserExits
     * above, the reply is parsed into ModelLogin, so both login routes share one response shape.
     */
    @FormUrlEncoded
    @POST("/login")
    void Login(@FieldMap Map<String, String> params, Callback<ModelLogin> modelLogin);

    //sendOTP
    @FormUrlEncoded
    @POST("/resendOtp")
    void RecieveOTP(@FieldMap Map<String, String> params, Callback<ReceiveOtpResponse> receiveOtpResponse);

    /**
     * Register parses into ModelSignUp. The OTP requests around it use three response types:
     * resendOtp to ReceiveOtpResponse, sendOtp to OTPResponse and otpVerification to
     * SuccessResponse.
     */
    @FormUrlEncoded
    @POST("/register")
    void Register(@FieldMap Map<String, String> params, Callback<ModelSignUp> modelSignUp);

    /**
     * ForgotpasswordResponse holds the result of forgot_password, while resetPassword is parsed
     * only as a SuccessResponse.
     */
    @FormUrlEncoded
    @POST("/forgot_password")
    void ForgotPassword(@FieldMap Map<String, String> params, Callback<ForgotpasswordResponse> forgotpasswordResponse);

    //ResetPassword
    @FormUrlEncoded
    @POST("/resetPassword")
    void resetPassword(@FieldMap Map<String, String> params, Callback<SuccessResponse> successResponse);

    //ConformOTP
    @FormUrlEncoded
    @POST("/otpVerification")
    void OPTVerfication(@FieldMap Map<String, String> params, Callback<SuccessResponse> conformRes);

    /**
     * sendOtp and resendOtp are separate endpoints with separate response classes, so a caller
     * switching between them must change its Callback type too.
     */
    @FormUrlEncoded
    @POST("/sendOtp")
    void sendOTP(@FieldMap Map<String, String> params, Callback<OTPResponse> otpResponse);

    //ChangePassword
    @FormUrlEncoded
    @POST("/change_password")
    void ChangePassword(@FieldMap Map<String, String> params, Callback<ModelChangePass> modelChangePass);

    /**
     * The blank line before the method does not detach the annotations; they still apply to
     * RemoveAllNotification. It and RemoveOneNotification differ only in path, and both parse into
     * SuccessResponse.
     */
    @FormUrlEncoded
    @POST("/setReadNotification")

    void RemoveAllNotification(@FieldMap Map<String, String> params, Callback<SuccessResponse> success);

    @FormUrlEncoded
    @POST("/setOneReadNotification")
    void RemoveOneNotification(@FieldMap Map<String, String> params, Callback<SuccessResponse> success);

    /**
     * Profile updates go through form fields only; no file part is sent here, unlike the multipart
     * sendMessageImage.
     */
    @FormUrlEncoded
    @POST("/profile_update")
    void profileUpdate(@FieldMap Map<String, String> params, Callback<ModelProfileUpdate> modelProfileUpdate);

    /**
     * getUserHistory and getBookingHistory call paths that differ by a trailing s and parse into
     * different classes, UserHistoryResponse and GetHistory, so the path and the Callback type
     * must be changed together.
     */
    @FormUrlEncoded
    @POST("/getBookingHistory")
    void getUserHistory(@FieldMap Map<String, String> params, Callback<UserHistoryResponse> historyResponse);

    @FormUrlEncoded
    @POST("/getBookingHistorys")
    void getBookingHistory(@FieldMap Map<String, String> params, Callback<GetHistory> getHistory);

    @FormUrlEncoded
    @POST("/getAllNotification")
    void getAllNotification(@FieldMap Map<String, String> params, Callback<NotificatioHistroyResponse> notificationHistoryResponse);

    /**
     * getListForRating feeds RatingReviewHistoryResponse, while get_vendor_rating_list below feeds
     * AllProviderRatingReviewResponse; the two rating lists are separate endpoints with separate
     * models.
     */
    @FormUrlEncoded
    @POST("/getListForRating")
    void getRatingAndReviewHistory(@FieldMap Map<String, String> params, Callback<RatingReviewHistoryResponse> ratingReviewHistoryResponse);

    @FormUrlEncoded
    @POST("/get_vendor_rating_list")
    void getAllVendorRatingReview(@FieldMap Map<String, String> params, Callback<AllProviderRatingReviewResponse> allProviderRatingReviewResponse);

    @FormUrlEncoded
    @POST("/user_logout")
    void userLogout(@FieldMap Map<String, String> params, Callback<SuccessResponse> response);

    //AddUserAddress
    @FormUrlEncoded
    @POST("/add_user_address")
    void AddUserAddress(@FieldMap Map<String, String> params, Callback<ModelAddAddress> modelAddAddr);

    //GetUserAddress
    @FormUrlEncoded
    @POST("/get_user_address")
    void GetUserAddress(@FieldMap Map<String, String> params, Callback<ModelGetAddress> modelGetAddress);

    //DeleteUserAddress
    @FormUrlEncoded
    @POST("/delete_user_address")
    void deleteUserAddress(@FieldMap Map<String, String> params, Callback<ModelDeleteAddress> modelDeleteAddress);

    /**
     * The address group (add, get, delete and set_default_address) gives each call its own
     * response model. Only the path and the Callback type tell them apart, because every field
     * travels in the map.
     */
    @FormUrlEncoded
    @POST("/set_default_address")
    void setDefaultAddress(@FieldMap Map<String, String> params, Callback<ModelSetDefaultAddress> modelSetDefaultAddress);

    //FaqHistory
    @FormUrlEncoded
    @POST("/faq")
    void getFaqHistory(@FieldMap Map<String, String> params, Callback<FAQHistoryResponse> faqHistoryResponse);

    @FormUrlEncoded
    @POST("/qrcode")
    void getUserQRCode(@FieldMap Map<String, String> params, Callback<UserQrCodeViewReponse> userQrCodeViewReponse);

    //CancelBooking
    @FormUrlEncoded
    @POST("/booking_cancle")
    void CancelBooking(@FieldMap Map<String, String> params, Callback<SuccessResponse> cancelRes);

    /**
     * payment and CompletePayment are different endpoints: payment_via_card returns a
     * SuccessResponse, and complete_payment returns a ModelPayment.
     */
    @FormUrlEncoded
    @POST("/payment_via_card")
    void payment(@FieldMap Map<String, String> params, Callback<SuccessResponse> successResponse);

    /**
     * senMessage posts text as form fields to /send_msg. sendMessageImage further down posts to
     * the same path name as multipart, through the Retrofit 2 annotations.
     */
    @FormUrlEncoded
    @POST("/send_msg")
    void senMessage(@FieldMap Map<String, String> params, Callback<SuccessResponse> successResponse);

    //BookingVendor
    @FormUrlEncoded
    @POST("/booking")
    void bookingVendor(@FieldMap Map<String, String> params, Callback<ModelBooking> bookingRes);

    //RatingVendor
    @FormUrlEncoded
    @POST("/rattingVendor")
    void RatingVendor(@FieldMap Map<String, String> params, Callback<ModelPayment> ratingRes);

    /**
     * Shares ModelPayment with RatingVendor, so a change to that model affects both rating and
     * payment callers.
     */
    @FormUrlEncoded
    @POST("/complete_payment")
    void CompletePayment(@FieldMap Map<String, String> params, Callback<ModelPayment> completePaymentRes);
    //GetAllCategory

    @FormUrlEncoded
    @POST("/get_all_category")
    void GetAllCategory(@FieldMap Map<String, String> params, Callback<ModelCategory> modelCategory);
    //GETScheduledOfVendor

    @FormUrlEncoded
    @POST("/get_vendor_timeslots")
    void GetTimeSlotByDate(@FieldMap Map<String, String> params, Callback<ModelTimeSlot> modelTimeSlot);

    /**
     * The three nearest-vendor variants post to different paths but all parse into
     * ModelNearestVendor. The get_nearest_vendor path is also declared again as
     * GetNearestVendorAll, with ModelNearestVendorAll.
     */
    @FormUrlEncoded
    @POST("/get_nearest_vendor")
    void GetNearestVendor(@FieldMap Map<String, String> params, Callback<ModelNearestVendor> modelNearestVendor);

    /**
     * get_nearest_vendor_filter is declared twice: here with ModelNearestVendor and later as
     * getNearestVendorFilterDashBoard, so one server reply can be read through two shapes.
     */
    @FormUrlEncoded
    @POST("/get_nearest_vendor_filter")
    void getNearestVendorFilter(@FieldMap Map<String, String> params, Callback<ModelNearestVendor> modelNearestVendor);


    /**
     * This path ends in filter1, so it is a different endpoint from the one above despite the
     * similar method name.
     */
    @FormUrlEncoded
    @POST("/get_nearest_vendor_filter1")
    void getNearestVendorWithFilter(@FieldMap Map<String, String> params, Callback<ModelNearestVendor> modelNearestVendor);

    @FormUrlEncoded
    @POST("/get_chat")
    void GetChatHistory(@FieldMap Map<String, String> params, Callback<GetChatHistoryResponse> chatHistoryResponse);

    /**
     * Retrofit 1 overload of getplacesLocationList. With a Callback as the fourth argument Java
     * picks this one; with three strings it picks the Call-returning version below. Each Query
     * value is URL-encoded and appended as input, radius and key.
     */
    @retrofit.http.GET("/place/autocomplete/json?")
    void getplacesLocationList(@retrofit.http.Query("input") String input, @retrofit.http.Query("radius") String radius, @retrofit.http.Query("key") String key, Callback<PlacesLocation> response);

    @FormUrlEncoded
    @POST("/add_wallet_money")
    void addMoneyToWallet(@FieldMap Map<String, String> params, Callback<SuccessResponse> successResponse);

    /**
     * addCard and AddCardPayment post to the same add_user_card path and differ only in the class
     * the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("/get_card_list")
    void getCardList(@FieldMap Map<String, String> params, Callback<GetCardListResponse> cardListResponse);

    @FormUrlEncoded
    @POST("/add_user_card")
    void addCard(@FieldMap Map<String, String> params, Callback<AddCardResponse> addCardResponse);

    @FormUrlEncoded
    @POST("/current_wallet_balance")
    void GetCurrentWalletBalance(@FieldMap Map<String, String> params, Callback<CurrentWalletBalanceResponse> currentWalletBalanceResponse);

    @FormUrlEncoded
    @POST("/wallet_history")
    void getWalletHistory(@FieldMap Map<String, String> params, Callback<DepositeWalletHistoryResponse> walletHistoryResponse);

    /**
     * cancelBooking differs from CancelBooking only in letter case. This one posts a single
     * booking_id field to booking_reject, and the other posts a map to booking_cancle.
     */
    @FormUrlEncoded
    @POST("/booking_reject")
    void cancelBooking(@Field("booking_id") String booking_id, Callback<SuccessResponse> response);

    @FormUrlEncoded
    @POST("/get_vendor_location")
    void getTrackResponse(@FieldMap Map<String, String> params, Callback<GetTrackingResponse> trackingResponse);

    /**
     * Single named fields, as here and in cancelBooking and getJobDetails, are form-encoded the
     * same way as map entries; the caller passes one value instead of building a map.
     */
    @FormUrlEncoded
    @POST("/get_all_category_with_sub")
    void getCategorySubCategory(@Field("user_id") String userId, Callback<GetCategorySubCategoryResponse> response);

    @FormUrlEncoded
    @POST("/job_details")
    void getJobDetails(@Field("booking_id") String bookingId, Callback<GetJobDetailResponse> response);

    @FormUrlEncoded
    @POST("/add_user_card")
    void AddCardPayment(@FieldMap Map<String, String> params, Callback<AddCardPaymentResponse> addCardPaymentResponse);

    /**
     * Vendor details, sub-categories and the additional-charge status all follow the
     * map-plus-Callback pattern. Each is distinguished only by its path and target type.
     */
    @FormUrlEncoded
    @POST("/get_vendor_info")
    void getVendorDetails(@FieldMap Map<String, String> params, Callback<VendorDetailsResponse> response);

    @FormUrlEncoded
    @POST("/get_sub_child_category")
    void GetSubCategories(@FieldMap Map<String, String> params, Callback<SubCategoriesResponse> response);

    @FormUrlEncoded
    @POST("/additional_amount_status")
    void acceptAdditionalCharge(@FieldMap Map<String, String> params, Callback<SuccessResponse> response);

    /**
     * Retrofit 2 multipart upload. Each MultipartBody.Part in the list becomes one part, and each
     * map entry becomes a further part named by its key with the RequestBody as content. It
     * returns a Call and sends nothing until the caller executes or enqueues it.
     */
    @Multipart
    @retrofit2.http.POST("send_msg")
    Call<SuccessResponse> sendMessageImage(@Part List<MultipartBody.Part> partFile,
                                           @PartMap() Map<String, RequestBody> params);

    /**
     * Retrofit 2 twin of the Callback version above, with the same three query parameters on a
     * relative path. It needs a proxy whose base URL ends in a slash, such as the one from
     * RetrofitClient.getPlaceInterface.
     */
    @retrofit2.http.GET("place/autocomplete/json")
    Call<PlacesLocation> getplacesLocationList(
            @retrofit2.http.Query("input") String input,
            @retrofit2.http.Query("radius") String radius,
            @retrofit2.http.Query("key") String key
    );

    /**
     * Same path as getNearestVendorFilter; only the target type differs,
     * ModelNearestVendorDashBoard instead of ModelNearestVendor.
     */
    @FormUrlEncoded
    @POST("/get_nearest_vendor_filter")
    void getNearestVendorFilterDashBoard(@FieldMap Map<String, String> params, Callback<ModelNearestVendorDashBoard> modelNearestVendor);


    /*CHARGES*/
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("charges")
    Call<GetStripeResponseCallback> getStripeData(@Header("Authorization") String authorization,
                                                  @retrofit2.http.Header("Content-Type") String contentType,
                                                  @retrofit2.http.FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/get_vendor_news")
    void getVendorNews(@FieldMap Map<String, String> params, Callback<NewsResponse> newsResponse);


    /**
     * Same path as GetNearestVendor but parsed into ModelNearestVendorAll, so the caller picks the
     * reply shape by picking the method.
     */
    @FormUrlEncoded
    @POST("/get_nearest_vendor")
    void GetNearestVendorAll(@FieldMap Map<String, String> params, Callback<ModelNearestVendorAll> modelNearestVendor);
}
