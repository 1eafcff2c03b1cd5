/*
 * Shows a one-shot bottom sheet listing BottomSheetOption rows with an optional title. The three
 * shorter overloads fill in an empty title, which hides the title view, and a null listener. A row
 * tap marks that option as the only selected one, reports it to the listener if any, and closes
 * the sheet.
 */
package com.gardeno.royalhouse.bottomsheet;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.listener.OnItemClickListener;

import java.util.ArrayList;

public class BottomSheetHelper {

    public static void showBottomSheetDialog(Context context, ArrayList<BottomSheetOption> options) {
        showBottomSheetDialog(context, "", options, null);
    }

    public static void showBottomSheetDialog(Context context, String title,
                                             ArrayList<BottomSheetOption> options) {
        showBottomSheetDialog(context, title, options, null);
    }

    public static void showBottomSheetDialog(Context context, ArrayList<BottomSheetOption> options,
                                             BottomSheetListener listener) {
        showBottomSheetDialog(context, "", options, listener);
    }

    public static void showBottomSheetDialog(Context context, String title,
                                             ArrayList<BottomSheetOption> options,
                                             BottomSheetListener listener) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        // The content view is inflated with no parent because the dialog supplies its own
        // container.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog_picker, null);
        bottomSheetDialog.setContentView(view);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // Null and empty titles both hide the title view; GONE also removes its space.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else
            tvTitle.setVisibility(View.GONE);

        RecyclerView rvOptionList = view.findViewById(R.id.rvOptionList);

        final BottomSheetOptionAdapter optionAdapter = new BottomSheetOptionAdapter(context);
        rvOptionList.setLayoutManager(new LinearLayoutManager(context));
        rvOptionList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvOptionList.setAdapter(optionAdapter);
        optionAdapter.setItems(options);
        optionAdapter.setOnItemClickListener(new OnItemClickListener<BottomSheetOption>() {
            @Override
            public void onItemClick(View view, BottomSheetOption listItem, int position) {
                // Selection lives on the option objects: every option is cleared, then the tapped
                // one set, so at most one is selected; the adapter reads these flags when binding
                // rows, drawing the selected title in the primary colour.
                for (BottomSheetOption o : optionAdapter.getList()) {
                    o.setSelected(false);
                }
                listItem.setSelected(true);

                if (listener != null)
                    listener.onOptionClick(view, listItem);
                // The sheet closes on every tap, with or without a listener.
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }
}
