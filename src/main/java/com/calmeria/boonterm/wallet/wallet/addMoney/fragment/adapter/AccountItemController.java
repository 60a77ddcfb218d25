/*
 * Receives the adapter position of a tapped AccountAdapter row.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter;

public interface AccountItemController {

    void onClickItem(int position);
}
