package com.fendedex.fit.ui;

/**
 * Declares no members of its own; all behaviour comes from BaseActivity.
 */
public class CommentCoachActivity extends BaseActivity {
}
