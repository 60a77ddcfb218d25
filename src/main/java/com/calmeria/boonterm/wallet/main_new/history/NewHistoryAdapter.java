/*
 * Feeds a sticky-header list with wallet history rows and groups them under month headers taken
 * from each row's transaction start date. Both header methods go through dateHeader, which parses
 * that date, returns the zero-based month and, as a side effect, writes the parsed year into
 * mYear. getHeaderView reads mYear straight after its own dateHeader call, so the year shown
 * belongs to the same row as the month. getView binds one HistoryModel per row and falls back to
 * blank fields and a default icon if binding throws.
 */
package com.calmeria.boonterm.wallet.main_new.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.history.bean.HistoryModel;
import com.calmeria.boonterm.wallet.utility.DateHelper;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NewHistoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context mContext;
    private ArrayList<HistoryModel> listData;
    /**
     * Shared state written by every dateHeader call; it only matches a given header while read
     * right after dateHeader ran for that position.
     */
    private int mYear;
    private ArrayList<String> listType, listStatus;
    private List<String> months;

    public NewHistoryAdapter(ArrayList<HistoryModel> listData, Context mContext) {
        this.mContext = mContext;
        this.listData = listData;
        listType = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.history_type)));
        listStatus = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.history_status)));
        // Indexed by Calendar.MONTH, which is zero-based, so the resource array must list twelve
        // names starting with January.
        months = Arrays.asList(mContext.getResources().getStringArray(R.array.list_month));
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder headerViewHolder = null;
        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_headerview, viewGroup, false);
            headerViewHolder.txtHeaderMonth = (TextView) convertView.findViewById(R.id.header_month);
            headerViewHolder.txtHeaderYear = (TextView) convertView.findViewById(R.id.header_year);
            convertView.setTag(headerViewHolder);
        } else
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        // dateHeader runs here before the year line below, so mYear is refreshed for this position
        // first; a date parsed into March yields index 2 and that month's name.
        headerViewHolder.txtHeaderMonth.setText(months.get(dateHeader(i)));
        // Buddhist Era year
        headerViewHolder.txtHeaderYear.setText((mYear + 543) + "");
        return convertView;
    }

    @Override
    public long getHeaderId(int i) {
        // The id is only the month index 0 to 11, so adjacent rows in the same calendar month
        // share one header and the year plays no part in grouping.
        return dateHeader(i);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty rather than failing.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public HistoryModel getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Reads the item before the view is inflated or recycled, so an out-of-range position
        // throws here, outside the try below.
        HistoryModel data = listData.get(i);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_history, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.imageIcon = view.findViewById(R.id.image_icon);
            viewHolder.textviewValue = view.findViewById(R.id.textview_value);
            viewHolder.textviewTitle = view.findViewById(R.id.textview_title);
            viewHolder.textviewType = view.findViewById(R.id.textview_type);
            viewHolder.textviewStatus = view.findViewById(R.id.textview_status);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        try {
            viewHolder.textviewTitle.setText(data.getName());
            // The status enum's value indexes the history_status array, so an out-of-range value
            // throws and lands in the catch block.
            viewHolder.textviewStatus.setText(listStatus.get(data.getStatus().getValue()));
            // The type view shows the transaction start date, formatted with the "TH" setting.
            viewHolder.textviewType.setText(DateHelper.showDateTimeWithLocal(DateHelper.getDateTime(data.getTransactionStartDate()), "TH"));
            // Only money coming in gets a leading plus; other amounts show getAmountStr unchanged.
            if (data.isIncreaseMoney()) {
                viewHolder.textviewValue.setText("+" + data.getAmountStr());
            } else {
                viewHolder.textviewValue.setText(data.getAmountStr());
            }

            viewHolder.textviewValue.setTextColor(ContextCompat.getColor(mContext, data.isIncreaseMoney() ? R.color.text : R.color.text));
            // A null URL sets the default icon directly, so a recycled row never keeps the
            // previous row's image; Glide also falls back to that icon while loading or on error.
            if (data.getServiceUrl() != null) {
                Glide.with(mContext).load(data.getServiceUrl()).asBitmap().placeholder(R.drawable.bewallet_history).error(R.drawable.bewallet_history).into(viewHolder.imageIcon);
            } else {
                viewHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bewallet_history));
            }

        } catch (Exception e) {
            // Any failure while binding is logged and the row's fields are reset; the row is still returned.
            e.printStackTrace();
            viewHolder.textviewStatus.setText("");
            viewHolder.textviewType.setText("");
            viewHolder.textviewValue.setText("");
            viewHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bewallet_history));
        }
        return view;
    }

    /**
     * listData is the caller's list reference kept from the constructor, so clearing it empties
     * the caller's list as well before the list is redrawn.
     */
    public void clearData() {
        listData.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        AdjustableImageView imageIcon;
        TextView textviewValue, textviewTitle, textviewType, textviewStatus;
    }

    class HeaderViewHolder {
        TextView txtHeaderMonth, txtHeaderYear;
    }

    // Returns the zero-based month of the item's transaction date and stores its year in mYear
    public int dateHeader(int position) {
        // Stays 0 when parsing fails, so an unparsable date groups under the first month and
        // leaves mYear from the previous call.
        int month = 0;
        HistoryModel data = listData.get(position);
        // Hyphens are dropped and dots become colons so the text fits "dd/MM/yyyy HH:mm"; a time
        // written as 10.30 turns into 10:30.
        String date = data.getTransactionStartDate().replace("-", "");
        date = date.replace(".", ":");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date convertedDate = null;
        try {
            convertedDate = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(convertedDate);
            mYear = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;
    }

}
