/*
 * Lists the reviews of the coach named by the int extra "coachId". onCreate inflates the layout
 * into rootView and requests the list; onResponseSuccess parses it with Gson into commentList and
 * builds a ListViewHandler over rootView with the comment array. The title bar's "写评价" action
 * leads to the review form or the login screen, and onResume asks for the list again once a
 * handler exists. rootView must exist before any response arrives, because the binding searches
 * it.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.data.Comment;
import com.fendedex.fit.data.CommentList;
import com.fendedex.fit.data.User;
import com.fendedex.fit.model.ListViewHandler;
import com.fendedex.fit.util.FitnessAPI;

public class CommentsListActivity extends BaseActivity implements View.OnClickListener {

    private ListViewHandler listHandler;
    private Comment[] comments;

    {
        comments = new Comment[0];
    }

    private CommentList commentList;

    /**
     * Needs the extras bundle to be present; the id it returns is used both for the request and
     * for the review-form intent.
     */
    private int getCoachIdFromIntent(Intent intent) {
        return intent.getExtras().getInt("coachId");
    }

    /**
     * The "no message" label is hidden only when the parsed list has comments. The handler
     * is created either way.
     */
    private void bindCommentList(View v) {

        TextView noMsgView = (TextView) v.findViewById(R.id.comment_nomsg_tv);
        if (commentList.getComment() != null && commentList.getComment().length > 0) {
            noMsgView.setVisibility(View.GONE);
        }

        // Every response, including the reloads from onResume, builds a new handler over the same
        // root view.
        listHandler = new ListViewHandler(this, v,
                commentList.getComment());
    }

    /**
     * Sends the user id, or -1 when logged out, with the coach id; the result arrives in
     * onResponseSuccess.
     */
    private void requestComments(Intent intent) {

        User user = User.getUser(this);
        int userId = user != null ? user.getId() : -1;
        int coachId = getCoachIdFromIntent(intent);
        requestJson(FitnessAPI.getCommentListUrl(userId, coachId));
    }

    private void setTitleBar(String title) {
        titleBar = getTitleBar();

        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setBackAction(0);
            titleBar.setLeftAction(R.drawable.selector_btn_back, "");
            // The right action is a text button, and its custom view gets this activity as its
            // click listener.
            titleBar.setRightAction("写评价", 0, true);
            titleBar.getRCustomAction().setOnClickListener(this);
        }
    }

    /**
     * "写评价": logged out, the login screen first; else the review form for this coach.
     */
    @Override
    public void onClick(View v) {
        if (User.getUser(this) == null) {
            ActivityUtil.openLoginPwd(this, false);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("coachId", getCoachIdFromIntent(getIntent()));
        ActivityUtil.openCommentCoach(this, intent);
    }

    private void refreshList() {
        listHandler.setComments(commentList.getComment());

    }

    @Override
    protected void onResponseSuccess(JsonObject obj) {
        // Each response replaces commentList as a whole; getComment() may return null, which
        // bindCommentList checks before reading the length.
        commentList = new Gson().fromJson(obj.toString(), CommentList.class);
        bindCommentList(rootView);
    }

    /**
     * Empty override, so a failed request shows no message here.
     */
    @Override
    protected void showErrorMessage(String msg) {
    }

    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_sports_personal_coaches_comments, null);
        setContentView(rootView);
        requestComments(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Once a list has been shown (back from the review form or login), it is loaded again, so a
     * new review shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (listHandler != null) {
            requestComments(getIntent());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so the title bar is restored when returning from another screen.
        setTitleBar("评价");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
