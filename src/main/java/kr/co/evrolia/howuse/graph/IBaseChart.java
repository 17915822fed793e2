/*
 * Charts implement this to build their own view and expose a name and description; NAME and DESC
 * are key constants.
 */
package kr.co.evrolia.howuse.graph;

import android.content.Context;
import android.view.View;

public interface IBaseChart {
    public View createView(Context ctx);
	
	public String getName();
	
	public String getDescription();
	
	public static final String NAME = "name";
	
	public static final String DESC = "desc";
	
}
