/*
 * Holds one page of wallet history as returned by the server: totals for money in and out, each as
 * a number and as preformatted text, the transaction entries, and a count.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryResultModel {

    /**
     * The numeric total and incomeStr both come from the server; neither is derived from the other
     * here, so they can differ in format or rounding.
     */
    @SerializedName("income")
    private double income;

    @SerializedName("incomeStr")
    private String incomeStr;

    @SerializedName("outcome")
    private double outcome;

    @SerializedName("outcomeStr")
    private String outcomeStr;

    /**
     * Null if the key is absent from the JSON; entries are TransactionModel objects that can also
     * be parcelled one by one.
     */
    @SerializedName("transaction")
    private List<TransactionModel> transaction;

    /**
     * Read straight from the JSON, not computed from transaction.size(), so it may count more
     * entries than this list holds.
     */
    @SerializedName("transactionCount")
    private int transactionCount;

    public int getTransactionCount() {
        return transactionCount;
    }

    public double getIncome() {
        return income;
    }

    public String getIncomeStr() {
        return incomeStr;
    }

    public double getOutcome() {
        return outcome;
    }

    public String getOutcomeStr() {
        return outcomeStr;
    }

    public List<TransactionModel> getTransaction() {
        return transaction;
    }
}
