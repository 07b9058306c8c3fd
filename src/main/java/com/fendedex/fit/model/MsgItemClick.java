/*
 * Opens the message detail screen for a tapped message row, passing the Msg object as the "msg"
 * extra of an Intent.
 */
package com.fendedex.fit.model;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.data.Msg;
import com.fendedex.fit.ui.ActivityUtil;

class MsgItemClick implements AdapterView.OnItemClickListener
{
	final MsgListHandler handler;

	MsgItemClick(MsgListHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The list position is one ahead of the messages index, so tapping row 3 opens
		// messages.get(2).
		Msg msg = handler.messages.get(position - 1);
		if (msg != null)
		{
			Intent i = new Intent();
			i.putExtra("msg", msg);
			ActivityUtil.openMsgDetail(handler.context, i);
		}
	}
}
