/*
 * Callback the host activity implements so deposit screens can set its title.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

public interface DepositController {
    void serTextTitle(String title);
}
