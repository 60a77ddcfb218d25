package com.calmeria.boonterm.wallet.service.login.bean;

/**
 * Body of member/updateMember. The app never makes that call, so no field is set.
 */
public class UpdateUserDataParam {
}
