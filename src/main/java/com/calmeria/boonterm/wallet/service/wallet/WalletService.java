/*
 * Declares the wallet backend's HTTP endpoints for Retrofit, which builds an implementation whose
 * methods each return a Call; nothing is sent until the caller executes or enqueues that Call.
 * Paths have no leading slash, so each resolves against the base URL given to the Retrofit
 * builder. The methods cover wallet money movements and lookups, bank and saved-account
 * management, image upload, PromptPay bill and credit transfers, bewallet binding, bank
 * registration and the bepay QR payment calls. The order code found in a bepay check reply is the
 * kind of value BePayConfirmPayParamModel carries to the cancel and payment calls.
 */
package com.calmeria.boonterm.wallet.service.wallet;

import com.calmeria.boonterm.wallet.service.ResponseServiceWithAccountData;
import com.calmeria.boonterm.wallet.service.login.bean.AvatarResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BankAvailableDataResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BankDataResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BePayCancelPayResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BePayCheckTransactionResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BePayConfirmPayParamModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.BePayConfirmPayResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BePayQRCodeResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.CheckUserResponseModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.DeleteAccountResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.DepositBankAvailableDataResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.DepositParamModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.HistoryResponseModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.QueryBillParamModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.QueryBillResponseModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.QueryCampaignResponseModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.RegisBankData;
import com.calmeria.boonterm.wallet.service.wallet.bean.RegistrationReferenceResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.RegistrationRequest;
import com.calmeria.boonterm.wallet.service.wallet.bean.ResponseCheckQr;
import com.calmeria.boonterm.wallet.service.wallet.bean.ResponseRegisterKbankOdd;
import com.calmeria.boonterm.wallet.service.wallet.bean.SaveBankAccountResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionParamModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransferParamModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.UploadImageResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.WithdrawParamModel;
import com.calmeria.boonterm.wallet.wallet.bindaccount.request.RequestBindAccountBmkModel;
import com.calmeria.boonterm.wallet.wallet.bindaccount.response.ResponseBindAccountBmkModel;
import com.calmeria.boonterm.wallet.wallet.bindaccount.response.ResponseBmkConfirmModel;
import com.calmeria.boonterm.wallet.wallet.qr.model.BillPromptpayReq;
import com.calmeria.boonterm.wallet.wallet.qr.model.BillPromptpayRes;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupReq;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupRes;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingTransReq;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingTransRes;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WalletService {

    @Headers("Content-Type:application/json")
    @POST("wallet/bankTopup")
    Call<ResponseServiceWithAccountData> depositMoney(@Body DepositParamModel depositParamModel);

    @Headers("Content-Type:application/json")
    @POST("wallet/transfer")
    Call<ResponseServiceWithAccountData> transferMoney(@Body TransferParamModel transferParamModel);

    /**
     * Posts to the same wallet/transactions path as transaction below; only the Java body type
     * differs, so the server receives whatever fields WithdrawParamModel serializes to.
     */
    @Headers("Content-Type:application/json")
    @POST("wallet/transactions")
    Call<ResponseServiceWithAccountData> withdrawMoney(@Body WithdrawParamModel withdrawParamModel);

    @Headers("Content-Type:application/json")
    @POST("wallet/transactions")
    Call<ResponseServiceWithAccountData> transaction(@Body TransactionParamModel transactionParamModel);

    /**
     * Locker and vending payments reuse TransactionParamModel and share their paths with the GET
     * lookups getLockerInfo and getVendingInfo; Retrofit tells each pair apart only by HTTP
     * method.
     */
    @Headers("Content-Type:application/json")
    @POST("wallet/locker")
    Call<ResponseServiceWithAccountData> transactionLocker(@Body TransactionParamModel transactionParamModel);

    @Headers("Content-Type:application/json")
    @POST("wallet/vending")
    Call<ResponseServiceWithAccountData> transactionVending(@Body TransactionParamModel transactionParamModel);

    /**
     * Values are appended as serviceId and price query parameters; price is a String, so its
     * formatting is up to the caller, and a null value is left out of the URL by Retrofit.
     */
    @GET("wallet/transaction")
    Call<QueryCampaignResponseModel> getWalletWithPriceAndServiceId(@Query("serviceId") String serviceId, @Query("price") String price);

    /**
     * pageSize is a primitive int and is always sent, while startTime or endTime are dropped from
     * the URL when null.
     */
    @GET("wallet/history")
    Call<HistoryResponseModel> getHistory(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pageSize") int pageSize);

    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST("wallet/billInfo")
    Call<QueryBillResponseModel> queryBill(@Body QueryBillParamModel queryBillParamModel);

    /**
     * The GET twin of transferMoney's POST on the same path. Retrofit converts the double with
     * toString, so an amount of 50 is sent as amount=50.0.
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @GET("wallet/transfer")
    Call<CheckUserResponseModel> checkTransferUser(@Query("toMobile") String mobileNumber, @Query("amount") double numAmount);

    /**
     * Same double formatting as checkTransferUser: 1500.5 is sent as amount=1500.5 and 200 as
     * amount=200.0.
     */
    @Headers("Content-Type:application/json")
    @GET("wallet/withdraw")
    Call<CheckUserResponseModel> checkWithdraw(@Query("amount") double numAmount);

    @GET("wallet/vending")
    Call<QueryBillResponseModel> getVendingInfo(@Query("code") String code, @Query("serviceName") String serviceName);

    @GET("wallet/locker")
    Call<QueryBillResponseModel> getLockerInfo(@Query("code") String code);

    /**
     * The scanned code goes in the query string and Retrofit percent-encodes it, so symbols in the
     * code do not break the URL.
     */
    @GET("wallet/qrcode")
    Call<QueryBillResponseModel> getCashBack(@Query("code") String code);

    /**
     * The reply is parsed into BankAvailableDataResponse, which carries the success flag, codes
     * and the bank list together.
     */
    @Headers("Content-Type:application/json")
    @GET("bank/findActiveAllBank")
    Call<BankAvailableDataResponse> getBankAvailableAddData();

    @Headers("Content-Type:application/json")
    @GET("bank/getDepositProviders")
    Call<DepositBankAvailableDataResponse> getDepositBankAvailable();

    /**
     * Parses into BankDataResponse, whose result list holds BankAccountModel entries.
     */
    @Headers("Content-Type:application/json")
    @GET("bankaccounts/findAllBankAccountByMemberAndAcctive")
    Call<BankDataResponse> getMyBankAccountData();

    /**
     * Although a POST, every field travels in the URL query string and no body is built; each
     * String is percent-encoded by Retrofit and a null argument is omitted from the URL.
     */
    @Headers("Content-Type:application/json")
    @POST("bankaccounts/saveBankAccount")
    Call<SaveBankAccountResponse> saveNewBankAccount(
            @Query("bankId") String bankId,
            @Query("accountNo") String accountNo,
            @Query("accountName") String accountName,
            @Query("pathFileBankAccount") String pathFileBankAccount,
            @Query("pathFilePersonalId") String pathFilePersonalId
    );

    /**
     * Takes an account id, such as BankAccountModel.getId(), as a query value.
     */
    @Headers("Content-Type:application/json")
    @POST("bankaccounts/updateBankAccountInActiveByIDAndMember")
    Call<DeleteAccountResponse> deleteAccount(@Query("bankAccountId") String bankAccountId);

    @POST("bankaccounts/imageAccount")
    @Multipart
    Call<UploadImageResponse> uploadImage(@Part MultipartBody.Part file);

    /**
     * The argument is substituted into the URL path and percent-encoded, so a space or slash in it
     * is encoded rather than splitting the path.
     */
    @Headers("Content-Type:application/json")
    @GET("member/avatar/{telephoneNumber}")
    Call<AvatarResponse> getAvartar(@Path("telephoneNumber") String telePhoneNumber);


    /* promptpay */
    @Headers("Content-Type:application/json")
    @POST("promptpay/billpromptpayinfo")
    Call<BillPromptpayRes> billpromptpayinfo(@Body BillPromptpayReq billinfoReq);

    /**
     * Shares BillPromptpayReq and BillPromptpayRes with billpromptpayinfo above; the info and
     * transfer calls differ only by path.
     */
    @Headers("Content-Type:application/json")
    @POST("promptpay/billpromptpaytransfer")
    Call<BillPromptpayRes> billpromptpaytransfer(@Body BillPromptpayReq billinfoReq);

    /**
     * Lookup and transfer use separate request and response types, so a lookup result cannot be
     * passed straight to sendingTransfer; a SendingTransReq has to be built from it.
     */
    @Headers("Content-Type:application/json")
    @POST("promptpay/creditLookup")
    Call<SendingLookupRes> sendingLookup(@Body SendingLookupReq sendingLookupReq);

    @Headers("Content-Type:application/json")
    @POST("promptpay/credittransfer")
    Call<SendingTransRes> sendingTransfer(@Body SendingTransReq sendingTransReq);


    /**
     * The QR payload is sent as a query value and percent-encoded by Retrofit, so long or
     * symbol-laden codes reach the server intact.
     */
    @GET("promptpay/checkQrCode")
    @Headers("Content-Type:application/json")
    Call<ResponseCheckQr> getCheckQrCode(@Query("qrCode") String qrcode);

    /* endpromptpay */

    @Headers("Content-Type:application/json")
    @POST("promptpay/billpaymentreceivinglookup")
    Call<BillPromptpayRes> billBmkinfo(@Body BillPromptpayReq billinfoReq);

    /**
     * Uses the same request and response beans as the PromptPay bill pair, so one BillPromptpayReq
     * layout serves four endpoints.
     */
    @Headers("Content-Type:application/json")
    @POST("promptpay/billpaymentreceivingtransfer")
    Call<BillPromptpayRes> billBmkTransfer(@Body BillPromptpayReq billinfoReq);


    /*BMK*/
    @Headers("Content-Type:application/json")
    @POST("wallet/listBindBewalletMarket")
    Call<ResponseBindAccountBmkModel> listBindBewalletMarket(@Body RequestBindAccountBmkModel input);

    /**
     * Takes the same RequestBindAccountBmkModel as listBindBewalletMarket but parses the reply
     * into ResponseBmkConfirmModel.
     */
    @Headers("Content-Type:application/json")
    @POST("wallet/withdrawBewalletConfirm")
    Call<ResponseBmkConfirmModel> withdrawBewalletConfirm(@Body RequestBindAccountBmkModel input);

    /* Registration bank*/
    @GET("bank/reg_ref")
    @Headers("Content-Type:application/json")
    Call<RegistrationReferenceResponse> getRegistrationReference(@Query("usrId") String usrId);

    /**
     * The declared return type is RegistrationRequest, so the reply JSON is parsed into that
     * class.
     */
    @Headers("Content-Type:application/json")
    @POST("bank/registrationRequest")
    Call<RegistrationRequest> getUrlBank(@Body RegisBankData regisBankData);


    /* KBANK ODD*/

    @Headers("Content-Type:application/json")
    @POST("bank/regisKbank")
    Call<ResponseRegisterKbankOdd> regisKbank();

    /*Bc*/
    @Headers("Content-Type:application/json")
    @GET("bepay/generateQrCode")
    Call<BePayQRCodeResponse> getBePayQrCode();

    @Headers("Content-Type:application/json")
    @POST("bepay/checkRemaining")
    Call<BePayCheckTransactionResponse> checkBePayOlderTransaction();

    /**
     * Cancel and confirm both take BePayConfirmPayParamModel, which serializes to an object
     * holding only orderCode, so one model built from an order code serves either call.
     */
    @Headers("Content-Type:application/json")
    @POST("bepay/cancelOrder")
    Call<BePayCancelPayResponse> cancelBePayTransaction(@Body BePayConfirmPayParamModel bePayConfirmPayParamModel);

    /**
     * Parsed into BePayConfirmPayResponse, whose results hold the member's currentBalance, the
     * order status and the transaction reference id.
     */
    @Headers("Content-Type:application/json")
    @POST("bepay/payment")
    Call<BePayConfirmPayResponse> confirmBePayTransaction(@Body BePayConfirmPayParamModel bePayConfirmPayParamModel);
}
