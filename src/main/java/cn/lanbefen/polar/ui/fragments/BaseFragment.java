/*
 * Empty Fragment base that AllInfoFragment extends; it adds no behaviour.
 */
package cn.lanbefen.polar.ui.fragments;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
