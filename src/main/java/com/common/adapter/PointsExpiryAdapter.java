/*
 * Shows points expiry entries in a RecyclerView, binding each row from a string map. A map with a
 * non-empty "group" value is drawn as a section header showing only that text. Any other map shows
 * its "Earned", "Points" and "ValidUntil" values. Theming happens once per holder in the
 * ViewHolder constructor, using the adapter's TierTheme or colour resources, so binding only sets
 * text and visibility.
 */
package com.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.common.activities.BaseActivity;
import com.product.util.Constant;
import com.velverio.api.TierTheme;
import com.velverio.patron.CommApp;

import java.util.ArrayList;
import java.util.HashMap;

import velverio.patron.common.R;

/*
 *
 * @param listOfExpiryPoints the list of Points Expiry items being displayed in the list
 */
public class PointsExpiryAdapter extends RecyclerView.Adapter<PointsExpiryAdapter.ViewHolder>  {

    /**
     * The list is held by reference and indexed directly by position, so each map is one row,
     * whether header or entry.
     */
    private final ArrayList<HashMap<String, String>> listOfPointExp;
    CommApp appObj;
    TierTheme tierTheme;
    Context context;
    public PointsExpiryAdapter(Context con,ArrayList<HashMap<String, String>> listOfExpiryPoints,TierTheme tierTheme) {
        listOfPointExp = listOfExpiryPoints;
        context=con;
        this.tierTheme=tierTheme;
        appObj = (CommApp) context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
       return listOfPointExp.size();

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String Amount = CommApp.ReplaceNullsWithEmpty(listOfPointExp.get(position).get("Points"));
        String Earned = CommApp.ReplaceNullsWithEmpty(listOfPointExp.get(position).get("Earned"));
        String ValidUntil = CommApp.ReplaceNullsWithEmpty(listOfPointExp.get(position).get("ValidUntil"));
        String PointType = CommApp.ReplaceNullsWithEmpty(listOfPointExp.get(position).get("PtsType"));
        String Group=CommApp.ReplaceNullsWithEmpty(listOfPointExp.get(position).get("group"));
        // The earned, points and valid texts are still set for header rows, but they sit in
        // pointsLayout, which is hidden for those rows.
        if(!Group.equals("")) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.pointsLayout.setVisibility(View.GONE);
            holder.headerView.setText(Group);
        }else{
            holder.headerLayout.setVisibility(View.GONE);
            holder.pointsLayout.setVisibility(View.VISIBLE);
        }
        holder.earnedView.setText(Earned);
        holder.pointsView.setText(Amount);
        holder.validView.setText(ValidUntil);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.points_layout, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView earnedView,pointsView,validView,headerView;
        CardView cardView;
        LinearLayout pointsLayout,headerLayout;

        /**
         * The annotation covers reading colour resources through getString below, which lint would
         * otherwise flag as a resource type mismatch.
         */
        @SuppressLint("ResourceType")
        ViewHolder(View v) {
            super(v);
            earnedView = v.findViewById(R.id.tvEarned);
            pointsView = v.findViewById(R.id.tvPoints);
            validView = v.findViewById(R.id.tvValid);
            cardView = v.findViewById(R.id.carViewPointsLayout);
            pointsLayout=v.findViewById(R.id.llPointsLayout);
            headerLayout=v.findViewById(R.id.llPointsLayout_header);
            headerView = v.findViewById(R.id.tvPointsheader);
            // Theme colours are applied only when the app id supports server themes or multiple
            // command calls; otherwise the colours from points_layout stay.
            String appSystemId = appObj.getAppSystemId();
            if(Constant.isAppSupportAppThemeFromServer(appSystemId) || Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                String WXTC = "", Tytc = "", PEIBC = "";
                // The non-static holder reads tierTheme, context and appObj from the adapter, all
                // set in its constructor. Server theme values are used as given, and only the
                // resource fallback passes PEIBC through setAlphaWithColorCode with 20.
                if (tierTheme != null) {
                    WXTC = tierTheme.WCTC;
                    Tytc = tierTheme.TIC;
                    PEIBC = tierTheme.PEIBC;
                }
                else{
                    WXTC = context.getResources().getString(R.color.WCTC);
                    Tytc = context.getResources().getString(R.color.TIC);
                    PEIBC = context.getResources().getString(R.color.PEIBC);
                    PEIBC = BaseActivity.getActivityContext.setAlphaWithColorCode(PEIBC, 20);
                }
                // Colours change only when a text colour is present. PEIBC is applied only when
                // it is also present.
                if (WXTC!=null && WXTC.length() > 0) {
                    earnedView.setTextColor(Color.parseColor(WXTC));
                    pointsView.setTextColor(Color.parseColor(WXTC));
                    validView.setTextColor(Color.parseColor(WXTC));
                    headerView.setTextColor(Color.parseColor(WXTC));
                    if (PEIBC != null && PEIBC.length() > 0) {
                        headerLayout.setBackgroundColor(Color.parseColor(PEIBC));
                        pointsLayout.setBackgroundColor(Color.parseColor(PEIBC));
                    }
                }
            }
        }
    }
}
