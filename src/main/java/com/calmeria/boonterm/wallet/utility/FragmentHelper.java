/*
 * Walks nested fragment managers to pop back stacks and to find the deepest manager that still has
 * entries. The back-press helper recurses into child managers before its own, so the innermost
 * stack is popped first.
 */
package com.calmeria.boonterm.wallet.utility;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentHelper {

    /**
     * Pops from the newest entry down, each by its name with the inclusive flag, so that entry is
     * removed as well.
     */
    public static void clearChildFragmentStack(FragmentManager fragmentManager) {
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = count - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
            fragmentManager.popBackStackImmediate(entry.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Returns true once one entry has been popped at some depth, and false when this manager's
     * stack is empty. Children are searched only when this manager itself has entries.
     */
    public static boolean returnBackStackImmediate(FragmentManager fragmentManager) {

        if (fragmentManager.getBackStackEntryCount() > 0) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment f : fragments) {
                    if (f != null && returnBackStackImmediate(f.getChildFragmentManager())) {
                        return true;
                    }
                }
            }
            fragmentManager.popBackStackImmediate();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the deepest child manager with a non-empty stack, following at each level the last
     * fragment in list order that qualifies. With no such fragment it returns the given manager.
     */
    public static FragmentManager getLastFragmentManagerWithBack(FragmentManager fragmentManager) {
        FragmentManager temp = fragmentManager;

        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (f != null && f.getChildFragmentManager() != null &&
                    f.getChildFragmentManager().getBackStackEntryCount() > 0) {
                temp = f.getFragmentManager();
                FragmentManager last = getLastFragmentManagerWithBack(f.getChildFragmentManager());
                if(last != temp){
                    temp = last;
                }
            }
        }

        return temp;
    }
}
