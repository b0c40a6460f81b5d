/*
 * Fills each row of a list with a game: the name comes from the Model at that position, and the
 * image and publisher come from two fixed arrays with the same index. A position at or beyond the
 * seven array entries throws an ArrayIndexOutOfBoundsException, so the list must have at most
 * seven items.
 */
package com.galteno.friendslite;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class InteractiveArrayAdapter extends ArrayAdapter<Model> {

  private final List<Model> list;
  private final Activity context;
  
  /**
   * Parallel arrays: index i in both describes the same game, so any change must keep their order
   * and lengths matched.
   */
  private int[] games_img = {R.drawable.farmville,R.drawable.wwf,R.drawable.vampirewar,R.drawable.imobsters,R.drawable.worldwar,R.drawable.magicisland,R.drawable.zyngapoker};
  private String[] game_by = {"by Zynga","by Zynga","by Storm8","by Storm8","by Storm8","by Wooga","by Zynga"};
	
  
  public InteractiveArrayAdapter(Activity context, List<Model> list) {
    super(context, R.layout.rowbuttonlayout, list);
    this.context = context;
    this.list = list;
  }

 

  /**
   * Hold the views of the row most recently bound; each getView call overwrites them.
   */
  protected ImageView img_Game;
  protected TextView textName;
  protected TextView textDesc;
  
  
  
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View view = null;
    // Reuses a recycled row when one is given and otherwise inflates a new one, then finds the
    // child views again in either case.
    if (convertView == null) {
      LayoutInflater inflater = context.getLayoutInflater();
      view = inflater.inflate(R.layout.rowbuttonlayout, null, true);
    } else {
      view = convertView;
    }
    textName = (TextView) view.findViewById(R.id.lbl_name);
    Log.w("Position is","Image position"+position);
    img_Game = (ImageView) view.findViewById(R.id.img_Game);
    textDesc = (TextView) view.findViewById(R.id.txt_Desc);
   
    img_Game.setImageResource(games_img[position]);
    textDesc.setText(game_by[position]);
    textName.setText(list.get(position).getName());
    textName.setVisibility(View.VISIBLE);

    return view;
  }
}
