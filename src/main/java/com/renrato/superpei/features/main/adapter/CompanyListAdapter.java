/*
 * Shows a list of Employee rows in a RecyclerView, using one row layout for every position.
 * onCreateViewHolder inflates the row into a ViewHolder that binds its views at construction, and
 * onBindViewHolder casts that holder back and fills it from the employee at the position. For each
 * row, three click listeners are built from this adapter and that employee.
 */
package com.renrato.superpei.features.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.features.main.model.Employee;

import java.util.ArrayList;

public class CompanyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Employee> employees;
    Context context;

    public CompanyListAdapter(ArrayList<Employee> employees, Context context) {
        this.employees = employees;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only source of holders here; viewType is
        // ignored.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        final Employee employee = employees.get(position);
        holder.info.setText(employees.get(position).getCompanyStatus());
        holder.nickname.setText(employees.get(position).getNickname());
        // Joins age, constellation and income, e.g. age 25 gives text starting "25岁 " followed by
        // the constellation, a space and the income.
        holder.message.setText(employees.get(position).getAge()+"岁 " + employees.get(position).getConstellation() + " " + employees.get(position).getIncome());
        // Listeners are replaced on each bind, so a recycled row acts on the employee now shown
        // rather than the one it held before.
        holder.chatButton.setOnClickListener(new ChatClickListener(this, employee));
        holder.avatar.setImageURI(Uri.parse(employees.get(position).getUserIcon()));
        holder.inviteButton.setOnClickListener(new InviteClickListener(this, employee));
        holder.itemView.setOnClickListener(new ItemClickListener(this, employee));
    }
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // parent, while parent still supplies the layout params.
        return new ViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_main_list, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.avatar)
        SimpleDraweeView avatar;

        @Bind(R.id.nickname)
        TextView nickname;

        @Bind(R.id.info)
        TextView info;

        @Bind(R.id.message)
        TextView message;

        @Bind(R.id.chat_button)
        ImageView chatButton;

        @Bind(R.id.invite_button)
        ImageView inviteButton;

        final CompanyListAdapter adapter;

        public ViewHolder(CompanyListAdapter adapter,View v) {
            super(v);
            this.adapter = adapter;
            ButterKnife.bind(this,v);
        }
    }
}
