/*
 * Fills each reminder row with the name, date, time and details of one LoadData entry. Rows are
 * inflated from layoutreminder only when no recycled view is passed in.
 */
package com.example.weddinginvitation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.weddinginvitation.bean.LoadData;

import java.util.List;

import pro.pwp.weddinginvitation.R;

/**
 * Adapter class for the list of reminder events.
 *
 */
public class ReminderAdapter  extends ArrayAdapter<LoadData>{
	
	private Context context;
	/**
	 * This is the same list given to the super constructor, so getView reads entries at the
	 * positions the list view asks for.
	 */
	private List<LoadData> data_item;
	/**
	 * Constructor for the ReminderAdapter
	 * @param context
	 * @param resource
	 * @param objects
	 */
	public ReminderAdapter(Context context, int resource,List<LoadData> objects) {
		super(context, resource, objects);
		this.context=context;
		this.data_item=objects;
	}
	/**
	 *  Method to inflate the data_item view.
	 */
	@Override
	public View getView(int position,View convertview,ViewGroup parent){
		View v=convertview;
		if(v==null){
			LayoutInflater vi=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v=vi.inflate(R.layout.layoutreminder,null);
		}
		// A null entry leaves the row's text untouched, so a recycled row would keep showing the
		// previous entry's fields.
		LoadData object=data_item.get(position);
		if(object!=null){
			TextView e_name=(TextView)v.findViewById(R.id.event_heading);
			TextView e_date=(TextView)v.findViewById(R.id.event_date_t);
			TextView e_time=(TextView)v.findViewById(R.id.event_time_t);
			TextView e_remind=(TextView)v.findViewById(R.id.details);
			e_name.setText(object.getEventname());
			e_date.setText(object.getEventdate());
			e_time.setText(object.getEventtime());
			e_remind.setText(object.getEventdetails());
		}
		return v;
	}

}
