package com.fendedex.fit.model;

import android.content.Context;
import android.view.View;

import com.expandtab.view.ExpandTabView;
import com.expandtab.view.ViewMiddle;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.util.FitnessAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dropdown filter tab with one "筛选" label over a course-type list, fills that list from
 * the course-list request, and reports picks to the InterfaceItemClick listener. Construction sets
 * up the views, tab and select listener, then starts the request; onSuccess puts a synthetic "不限"
 * entry with typeId 0 ahead of the server's types and pushes the list into the menu view. List
 * selections arrive through notifyItemClick, which closes the tabs and forwards group and
 * position, while a tab button click forwards group -1 with its position.
 */
public class SecondLevelMenu extends BaseIonRequest implements ExpandTabView.OnButtonClickListener{
	private ExpandTabView expandTabView;
	private ViewMiddle viewMiddle; // 菜单view
	private List<View> views = new ArrayList<View>();//菜单的子view集合
	private Context context; // 上下文
	private List<SecondLevelMenu.BasicCourseType> courseTypes; // 分类
	private SecondLevelMenu.InterfaceItemClick itemClickListener;
	private View anchorView;
	private int index ;
	public SecondLevelMenu(Context context, View anchorView, int index, SecondLevelMenu.InterfaceItemClick l) {
		super(context);
		
		this.context = context;
		this.anchorView = anchorView;
		this.index = index;
		this.itemClickListener = l;
		// courseTypes is not loaded yet at this point, so the menu view starts without data and
		// only gets its list when onSuccess calls updateData.
		this.initMenu(anchorView, index, this.courseTypes);
		loadCourseList();
	}
	/**
	 * Compares by reference and returns -1 when the view is not in the list.
	 */
	private int indexOfView(View v) {
		for (int i = 0; i < views.size(); i++) {
			if (views.get(i) == v) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * The tabs are closed before the listener is told, so the dropdown is already gone when the
	 * listener reacts.
	 */
	void notifyItemClick(int group, int position)
	{
		closeTabs();
		itemClickListener.onItemSelected(group, position);
	}
	
	private void initViews(View v,List<SecondLevelMenu.BasicCourseType> courseTypes)
	{
		expandTabView = (ExpandTabView)v.findViewById(R.id.expandtab_view_jlcd);
		expandTabView.setOnButtonClickListener(this);
		/**
		 * 分类清单
		 */
		viewMiddle = new ViewMiddle(context,courseTypes);
	}
	/**
	 * Adds the menu view as the single content of the tab and labels it "筛选"; index is passed to
	 * the tab view as given.
	 */
	private void setupTabs(int index)
	{
		views.add(viewMiddle); 
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("筛选");
		expandTabView.setValue(mTextArray, views,index);
	}
	private void bindSelectListener()
	{
		viewMiddle.setOnSelectListener(new SecondLevelMenuSelectListener(this));
	}
	
	/**
	 * Group -1 lets the listener tell a tab button click apart from a list pick, which carries a
	 * real group.
	 */
	@Override
	public void onClick(int pos) {
		SecondLevelMenu.this.itemClickListener.onItemSelected(-1, pos);
	}
	protected void initMenu(View v, int index, List<SecondLevelMenu.BasicCourseType> types)
	{
		initViews(v, types);
		setupTabs(index);
		bindSelectListener();
	}

	@Override
	protected void onSuccess(JsonObject obj) {

		Gson gson = new Gson();
		JsonArray array = obj.getAsJsonArray("results");
		courseTypes = new ArrayList<SecondLevelMenu.BasicCourseType>();
		// 第一项为"不限"
		for(int i=-1;i<array.size();i++)
		{
			// The loop starts at -1 to put the "不限" entry first, so 3 server results yield 4
			// entries, with the server types at indexes 1 to 3.
			if(i==-1)
			{
				SecondLevelMenu.BasicCourseType type = new SecondLevelMenu.BasicCourseType(this);
				type.typeId = 0;
				type.dictDataName = "不限";
				type.pic = "";
				courseTypes.add(type);
			}
			else
			{
				SecondLevelMenu.BasicCourseType type = new SecondLevelMenu.BasicCourseType(this);
				// Every result object must carry typeId, dictDataName and pic, since each is read
				// with get(...) and converted without a check.
				type.typeId = ((JsonObject)array.get(i)).get("typeId").getAsInt();
				type.dictDataName = ((JsonObject)array.get(i)).get("dictDataName").getAsString();
				type.pic = ((JsonObject)array.get(i)).get("pic").getAsString();
				courseTypes.add(type);
			}
		}
		// This replaces whatever list the menu view held, which before the first response was
		// none.
		viewMiddle.updateData(courseTypes);

	}
	@Override
	protected void onFailure(String err) {
		
	}
	
	public void setToggleSelected(boolean selcted)
	{
		expandTabView.setToggleButtnSelectState(selcted);
	}
	public void loadCourseList()
	{
		request(FitnessAPI.getCourseList());
	}
	public void closeTabs()
	{
		// The result of onPressBack is not used; the call only asks the tab view to close its open
		// panel.
		if(!expandTabView.onPressBack())
		{
			
		}
	}

	

	/**
	 * One course category as shown in the menu: its id, display name and picture, plus the menu
	 * that built it.
	 */
	public static class BasicCourseType
	{
	
		public int typeId;
		public String dictDataName;
		public String pic;
		final SecondLevelMenu menu;

		public BasicCourseType(SecondLevelMenu menu)
		{
			this.menu = menu;
		}
	}

	public interface InterfaceItemClick {
		public void onItemSelected(int group, int position);
	}
}
