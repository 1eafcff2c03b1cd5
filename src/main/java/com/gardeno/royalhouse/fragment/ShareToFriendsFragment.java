/*
 * Supplies the share-to-friends layout to BaseFragment and a static factory for creating the
 * fragment, adding no behaviour of its own.
 */
package com.gardeno.royalhouse.fragment;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseFragment;

public class ShareToFriendsFragment extends BaseFragment {


    public static ShareToFriendsFragment newInstance() {
        return new ShareToFriendsFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_share_to_friends;
    }
}
