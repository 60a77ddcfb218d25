/*
 * Models the server's list of places a deposit can come from, split into a bank group and a
 * non-bank group. Gson builds the object tree: the outer response holds a ResultModel, whose two
 * lists hold BankModel entries, and each of those holds AccountListModel rows. BankModel and
 * NonBankModel also implement Parcelable, so one entry can be put in an Intent or Bundle and
 * rebuilt on the other side. Each writeToParcel writes the fields in the same order that the
 * matching Parcel constructor reads them back.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class DepositBankAvailableDataResponse {

    /**
     * Reports the overall outcome; when it is false, the code and description fields explain why,
     * and result may be absent.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("developerMessage")
    private String developerMessage;

    /**
     * Holds null if the JSON has no "result" key, so callers should check it before reading the
     * lists.
     */
    @SerializedName("result")
    private ResultModel result;



    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public ResultModel getResult() {
        return result;
    }



    /**
     * Groups the deposit sources by kind; each list is null if its key is missing from the JSON.
     */
    public static class ResultModel {

        @SerializedName("bank")
        private List<BankModel> bank;

        /**
         * This list is declared with BankModel elements, the same type as the bank list, so both
         * groups are parsed with BankModel's field mapping.
         */
        @SerializedName("nonBank")
        private List<BankModel> nonBank;

        public List<BankModel> getBank() {
            return bank;
        }

        public List<BankModel> getNonBank() {
            return nonBank;
        }




        /**
         * One deposit source as sent by the server, with names in two languages, a code, a file
         * path, a manual link and the customer's accounts held there.
         */
        public static class BankModel implements  Parcelable{

            @SerializedName("id")
            private String id;

            @SerializedName("nameTh")
            private String nameTH;

            @SerializedName("nameEn")
            private String nameEN;

            @SerializedName("code")
            private String code;

            @SerializedName("pathFile")
            private String pathFile;

            @SerializedName("manualUrl")
            private String manualUrl;

            @SerializedName("accountList")
            private List<AccountListModel> accountList;

            public String getId() {
                return id;
            }

            /**
             * Picks the name by the device's default language each time it is called. With the
             * language "th" it returns nameTH; with "en" or any other language it returns nameEN.
             * The result can therefore change after the user switches language.
             */
            public String getName() {
                return Locale.getDefault().getLanguage().equalsIgnoreCase("th") ? nameTH : nameEN;
            }

            public String getCode() {
                return code;
            }

            public String getPathFile() {
                return pathFile;
            }

            public String getManualUrl() {
                return manualUrl;
            }

            public List<AccountListModel> getAccountList() {
                return accountList;
            }

            /**
             * Unlike an ordinary setter, this returns the value it was given, so a caller can set
             * and use the link in one expression.
             */
            public String setManualUrl(String manualUrl) {
                this.manualUrl = manualUrl;
                return manualUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.nameTH);
                dest.writeString(this.nameEN);
                dest.writeString(this.code);
                dest.writeString(this.pathFile);
                dest.writeString(this.manualUrl);
                dest.writeTypedList(this.accountList);
            }

            /**
             * No-arg constructor so the object can be made without a Parcel; Gson can also use it
             * when it builds instances.
             */
            public BankModel() {
            }

            /**
             * Rebuilds an entry from a Parcel, reading strings in the order writeToParcel wrote
             * them. The account list is rebuilt through AccountListModel.CREATOR.
             */
            protected BankModel(Parcel in) {
                this.id = in.readString();
                this.nameTH = in.readString();
                this.nameEN = in.readString();
                this.code = in.readString();
                this.pathFile = in.readString();
                this.manualUrl = in.readString();
                this.accountList = in.createTypedArrayList(AccountListModel.CREATOR);
            }

            /**
             * Android looks up this static CREATOR field to rebuild BankModel objects and arrays
             * from a Parcel. Renaming it or making it non-static would break unparcelling.
             */
            public static final Creator<BankModel> CREATOR = new Creator<BankModel>() {
                @Override
                public BankModel createFromParcel(Parcel source) {
                    return new BankModel(source);
                }

                @Override
                public BankModel[] newArray(int size) {
                    return new BankModel[size];
                }
            };

            /**
             * One saved customer account for this source, as an account number and holder name. It
             * is parcelled as two strings in a fixed order.
             */
            public static class AccountListModel implements  Parcelable{

                @SerializedName("customerAccount")
                private String customerAccount;

                @SerializedName("customerName")
                private String customerName;

                public String getCustomerAccount() {
                    return customerAccount;
                }

                public String getCustomerName() {
                    return customerName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The account number is written first and the name second, matching the read
                    // order in AccountListModel(Parcel).
                    dest.writeString(this.customerAccount);
                    dest.writeString(this.customerName);
                }

                public AccountListModel() {
                }

                protected AccountListModel(Parcel in) {
                    this.customerAccount = in.readString();
                    this.customerName = in.readString();
                }

                public static final Creator<AccountListModel> CREATOR = new Creator<AccountListModel>() {
                    @Override
                    public AccountListModel createFromParcel(Parcel source) {
                        return new AccountListModel(source);
                    }

                    @Override
                    public AccountListModel[] newArray(int size) {
                        return new AccountListModel[size];
                    }
                };
            }


        }

        /**
         * Has the same fields, JSON keys and parcel layout as BankModel, but it is a separate
         * type. Its AccountListModel is its own nested class, so its account lists cannot be
         * assigned to BankModel's.
         */
        public static class NonBankModel implements  Parcelable{

            @SerializedName("id")
            private String id;

            @SerializedName("nameTh")
            private String nameTH;

            @SerializedName("nameEn")
            private String nameEN;

            @SerializedName("code")
            private String code;

            @SerializedName("pathFile")
            private String pathFile;

            @SerializedName("manualUrl")
            private String manualUrl;

            @SerializedName("accountList")
            private List<AccountListModel> accountList;

            public String getId() {
                return id;
            }

            public String getName() {
                // Returns nameTH only when the default language is "th", case-insensitively; for
                // any other language it returns nameEN.
                return Locale.getDefault().getLanguage().equalsIgnoreCase("th") ? nameTH : nameEN;
            }

            public String getCode() {
                return code;
            }

            public String getPathFile() {
                return pathFile;
            }

            public String getManualUrl() {
                return manualUrl;
            }

            public List<AccountListModel> getAccountList() {
                return accountList;
            }



            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.nameTH);
                dest.writeString(this.nameEN);
                dest.writeString(this.code);
                dest.writeString(this.pathFile);
                dest.writeString(this.manualUrl);
                dest.writeTypedList(this.accountList);
            }

            public NonBankModel() {
            }

            protected NonBankModel(Parcel in) {
                this.id = in.readString();
                this.nameTH = in.readString();
                this.nameEN = in.readString();
                this.code = in.readString();
                this.pathFile = in.readString();
                this.manualUrl = in.readString();
                // Rebuilds the list with this class's own nested AccountListModel.CREATOR, not
                // BankModel's.
                this.accountList = in.createTypedArrayList(AccountListModel.CREATOR);
            }

            public static final Creator<NonBankModel> CREATOR = new Creator<NonBankModel>() {
                @Override
                public NonBankModel createFromParcel(Parcel source) {
                    return new NonBankModel(source);
                }

                @Override
                public NonBankModel[] newArray(int size) {
                    return new NonBankModel[size];
                }
            };

            /**
             * A copy of BankModel.AccountListModel with the same two-string parcel layout, nested
             * here so NonBankModel has its own account type.
             */
            public static class AccountListModel implements  Parcelable{

                @SerializedName("customerAccount")
                private String customerAccount;

                @SerializedName("customerName")
                private String customerName;

                public String getCustomerAccount() {
                    return customerAccount;
                }

                public String getCustomerName() {
                    return customerName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.customerAccount);
                    dest.writeString(this.customerName);
                }

                public AccountListModel() {
                }

                protected AccountListModel(Parcel in) {
                    this.customerAccount = in.readString();
                    this.customerName = in.readString();
                }

                public static final Creator<AccountListModel> CREATOR = new Creator<AccountListModel>() {
                    @Override
                    public AccountListModel createFromParcel(Parcel source) {
                        return new AccountListModel(source);
                    }

                    @Override
                    public AccountListModel[] newArray(int size) {
                        return new AccountListModel[size];
                    }
                };
            }


        }

    }
}
