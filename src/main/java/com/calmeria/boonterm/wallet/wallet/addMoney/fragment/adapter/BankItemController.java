/*
 * Receives the adapter position of a tapped BankAdapter row.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter;

public interface BankItemController {

    void onClickItem(int position);
}
