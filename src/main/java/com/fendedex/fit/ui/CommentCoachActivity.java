/*
 * Binds three rating bars and a text box in onCreate; the submit button calls onClick. onClick
 * sends the review for the logged-in user and, on success, shows the server's "resmsg" or a
 * default text before closing. When nobody is logged in, the login screen opens instead and
 * nothing is sent.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.UIUtils;

/**
 * Writes a review of the coach in the int extra "coachId" (optional int "bespeakId": the booking
 * reviewed): three 1-5 ratings and a text, sent to /member/pubEvaluation; closes once saved.
 */
public class CommentCoachActivity extends BaseActivity implements View.OnClickListener {

	private RatingBar skillBar, amodelBar, dgreeBar;
	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_coach);
		// titleBar is used straight after setContentView, so the base class must have set it by
		// then.
		titleBar.setTitle("评价教练");
		titleBar.setBackAction(0);
		skillBar = (RatingBar) findViewById(R.id.comment_skill_rb);
		amodelBar = (RatingBar) findViewById(R.id.comment_amodel_rb);
		dgreeBar = (RatingBar) findViewById(R.id.comment_dgree_rb);
		contentEdit = (EditText) findViewById(R.id.comment_content_et);
		findViewById(R.id.comment_submit_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		User user = User.getUser(this);
		if (user == null) {
			ActivityUtil.openLoginPwd(this, false);
			return;
		}
		// Ratings are truncated to whole numbers, e.g. 3.5 stars is sent as 3; a missing "coachId"
		// or "bespeakId" extra is sent as 0.
		requestJson(FitnessAPI.getPostComments(user.getId(), getIntent().getIntExtra("coachId", 0),
				(int) skillBar.getRating(), (int) amodelBar.getRating(), (int) dgreeBar.getRating(),
				contentEdit.getText().toString(), getIntent().getIntExtra("bespeakId", 0)));
	}

	@Override
	protected void onResponseSuccess(JsonObject obj) {
		UIUtils.showToastShort(obj.has("resmsg") ? obj.get("resmsg").getAsString() : "评价成功");
		finish();
	}

	@Override
	protected void showErrorMessage(String message) {
		showErrorMessage(message, false);
	}
}
