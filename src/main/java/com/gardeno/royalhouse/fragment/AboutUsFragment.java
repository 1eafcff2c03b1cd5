/*
 * Shows the "about us" text of the branch stored in UserPreference, or a fixed "no description"
 * string when no branch or no text is stored. When it runs inside HomeActivity, it also marks the
 * About Us drawer item and sets the toolbar title.
 */
package com.gardeno.royalhouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.base.BaseFragment;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.tvBranchData)
    TextView tvBranchData;

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the preference lookup because it assigns mContext, which the lookup then
        // passes to UserPreference.
        initToolbar();

        // Getting the about us field from the stored branch data
        BranchResponse.BranchData branchData = UserPreference.getInstance(mContext).getBranchData();
        // A stored empty string passes this check and is shown as empty text; only null falls back
        // to the placeholder.
        if(branchData!=null && branchData.getAboutUs()!=null){
            tvBranchData.setText(branchData.getAboutUs());
        }else {
            tvBranchData.setText(R.string.no_description_available);
        }
    }

    private void initToolbar() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = ((HomeActivity) getActivity());
            homeActivity.setDrawerItem(R.id.nav_about_us);
            ToolbarUtils.setToolbar(homeActivity, homeActivity.getToolbar(), homeActivity.getDrawerLayout(), getString(R.string.str_about_us));
        }

        // Assigned whatever the host activity is, unlike the toolbar setup above.
        mContext = getContext();
    }
}
