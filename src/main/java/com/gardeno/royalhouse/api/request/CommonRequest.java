package com.gardeno.royalhouse.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the calls that need only the branch id.
 */
public class CommonRequest {

    @SerializedName("branch_id")
    @Expose
    private String branchId;

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
