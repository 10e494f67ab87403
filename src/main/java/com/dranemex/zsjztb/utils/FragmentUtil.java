/*
 * Static helpers that each run one support-library fragment transaction on the given activity's
 * fragment manager and commit it. One helper swaps out whatever the container holds for a new
 * fragment. The other hides one fragment and adds another into a container.
 */
package com.dranemex.zsjztb.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class FragmentUtil {

    /**
     * 替换Fragment
     *
     * @param containerViewId 父容器ID
     * @param fragment        替换的Fragment
     * @param <T>             当前Activity
     */
    public static <T extends AppCompatActivity> void replaceFragment(int containerViewId, Fragment fragment, T activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment);
        transaction.commit();
    }

    /**
     * Unlike replace, the hidden fragment stays attached with its state, so it can be shown again
     * later; the added fragment goes into the given container.
     */
    public static <T extends AppCompatActivity> void addFragment(int containerViewId,
                                                                 Fragment hide, Fragment add, T activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.hide(hide);
        transaction.add(containerViewId, add);
        transaction.commit();
    }
}
