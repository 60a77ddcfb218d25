package com.calmeria.boonterm.wallet.base;

import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.login.forgotpassword.ForgotInformationPreference;
import com.calmeria.boonterm.wallet.login_new.register_new.RegisterInformationPreference;
import com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference;
import com.calmeria.boonterm.wallet.setting.addBankAccount.manage.AddBankAccountHelper;
import com.calmeria.boonterm.wallet.setting.changePassword.manage.ChangePinHelper;
import com.calmeria.boonterm.wallet.topup.manager.TopupHelper;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.manage.DepositHelper;
import com.calmeria.boonterm.wallet.wallet.transferMoney.manage.TransferHelper;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.manage.WithdrawHelper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * The app as each test runs it (robolectric.properties): a fresh process, so the preference
 * singletons that a previous test left, holding its preferences, and the flows' helpers, holding
 * its PIN and choices, are dropped first, and
 * ButterKnife's tap guard, whose re-enabling a previous test's main looper may have dropped, is
 * open again, and the JVM's default locale, which some screens set to Thai (a Buddhist calendar on
 * a desktop JVM), is back to en-US.
 */
public class TestMyApplication extends MyApplication {


    @Override
    public void onCreate() {
        for (Class<?> cls : new Class<?>[]{ApplicationConfigDataPreference.class,
                ForgotInformationPreference.class, RegisterInformationPreference.class,
                BillingHelper.class, TopupHelper.class, TransferHelper.class, WithdrawHelper.class,
                DepositHelper.class, ChangePinHelper.class, AddBankAccountHelper.class}) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == cls) {
                    try {
                        field.setAccessible(true);
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Locale.setDefault(Locale.US);
        try {
            // CalendarView parses its date bounds with one static formatter, made in the locale of
            // the class's first use in this sandbox: made in th_TH on a desktop JVM it would be
            // Buddhist (Android's is Gregorian) and break every later date picker.
            Class.forName("android.widget.CalendarView", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
