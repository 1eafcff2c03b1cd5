/*
 * Lists past orders, showing each order's id, its total formatted through a currency string
 * resource, and its order time reformatted for display. Taps on a row's invoice view go to a
 * listener along with the row's adapter position. The list, context and listener all come from the
 * constructor and are held by reference, and the row holder uses the listener through the
 * enclosing adapter. Empty values blank the matching text instead of hiding it, so reused rows
 * never keep an earlier order's text.
 */
package com.gardeno.royalhouse.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.OrderHistoryResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryViewHolder>
{
    private ArrayList<OrderHistoryResponse.Order> mOrdersList;
    private Context mContext;
    /**
     * Receives invoice taps and must resolve the order from the position itself.
     */
    private OnOrderedItemClickListener mOnOrderedItemClickListener;

    public OrderHistoryAdapter(ArrayList<OrderHistoryResponse.Order> mOrdersList, Context context, OnOrderedItemClickListener listener)
    {
        this.mOrdersList = mOrdersList;
        this.mContext = context;
        this.mOnOrderedItemClickListener = listener;
    }

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_order_history, parent, false);
        return new OrderHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderHistoryViewHolder holder, int position)
    {
        OrderHistoryResponse.Order order = mOrdersList.get(position);

        if (!TextUtils.isEmpty(order.getOrderId()))
        {
            holder.tvOrderId.setText(order.getOrderId());
        }
        else
        {
            // Cleared explicitly because a reused holder would otherwise keep the previous order's
            // id.
            holder.tvOrderId.setText("");
        }

        if (!TextUtils.isEmpty(order.getOrderTotal()))
        {
            // The total arrives as text and is parsed to a double for the currency_format_double
            // resource. For example, "249.5" becomes 249.5 and is shown in whatever form that
            // resource defines.
            holder.tvOrderPrice.setText(mContext.getString(R.string.currency_format_double, Double.parseDouble(order.getOrderTotal())));
        }
        else
        {
            holder.tvOrderPrice.setText("");
        }

        // Converts the server timestamp into a readable 12-hour form, e.g. a time of 14:05:00
        // shows as 02:05 PM. The month name follows the device locale. A date in another form is
        // shown as sent.
        if (!TextUtils.isEmpty(order.getOrderAt()))
        {
            // Both formats are created on each bind, and the device locale applies to parsing as
            // well as output.
            SimpleDateFormat fromDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat toDF = new SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault());
            String date;
            try
            {
                date = toDF.format(fromDF.parse(order.getOrderAt()));
                holder.tvDateTime.setText(date);

            }
            catch (ParseException e)
            {
                e.printStackTrace();
                holder.tvDateTime.setText(order.getOrderAt());
            }
        }
        else
        {
            holder.tvDateTime.setText("");
        }
    }

    @Override
    public int getItemCount()
    {
        return mOrdersList.size();
    }

    public class OrderHistoryViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_order_id) AppCompatTextView tvOrderId;
        @BindView(R.id.tv_price) AppCompatTextView tvOrderPrice;
        @BindView(R.id.tv_date_time) AppCompatTextView tvDateTime;
        @BindView(R.id.tv_invoice) AppCompatTextView tvInvoice;

        public OrderHistoryViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // Only the invoice view gets a listener here, so tapping elsewhere in the row does
            // nothing.
            tvInvoice.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at tap time, so it reflects the row's current place in
                    // the list even after items have moved.
                    mOnOrderedItemClickListener.onInvoiceClicked(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Callback for invoice taps. The position indexes the same list that was passed to the
     * adapter's constructor.
     */
    public interface OnOrderedItemClickListener
    {
        void onInvoiceClicked(int adapterPosition);
    }
}
