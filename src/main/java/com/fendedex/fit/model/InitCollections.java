/*
 * Loads the signed-in user's collection list from the server each time refresh is called and
 * reports it through onCollectionLoaded. On success the listener gets the parsed CollectionList,
 * and on failure it gets null. When offline a dialog is shown, and with no stored user nothing is
 * requested, so in both cases the listener is not called.
 */
package com.fendedex.fit.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.data.CollectionList;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.view.DialogTool;

public class InitCollections extends BaseIonRequest
{
	private CollectionList collections;
	private onCollectionLoaded listener;
	public InitCollections(Context ctx, onCollectionLoaded listener)
	{
		super(ctx);
		this.listener = listener;
	}

	private void loadCollections()
	{
		if (!NetUtil.isNetworkConnected())
		{
			DialogTool.showMessageDialog(context, "网络未连接，请联网!");
		} else
		{
			User user = User.getUser(context);
			if (user != null)
			{
				String url = FitnessAPI.getMyCollections(user.getId(), 0);
				request(url);
			}
		}
	}

	@Override
	protected void onSuccess(JsonObject result)
	{
		if(result != null){
			Gson gson = new Gson();
			// The parsed list is kept so getCollectionCount can read it later; a null result skips
			// both parsing and the listener.
			collections = gson.fromJson(result.toString(), CollectionList.class);
			listener.onCollectionLoaded(collections);
		}
			
	}
	
	/**
	 * Call only after a successful load: before that, collections is null and this throws.
	 */
	public int getCollectionCount()
	{
		return collections.getCollections().length;
	}
	
	public void refresh()
	{
		loadCollections();
	}

	@Override
	protected void onFailure(String error)
	{
		listener.onCollectionLoaded(null);
	}

	public interface onCollectionLoaded
	{
		void onCollectionLoaded(CollectionList collections);
	}
	
}
