package kr.co.evrolia.support;

/**
 * Keys of the view tags that the animator factories keep on their views (ids defined in res/values/old_generations.xml).
 */
public final class TagIds {
	public static final int animator_for_text_view = R.id.animator_for_text_view;
	public static final int view_alpha_animation_animator = R.id.view_alpha_animation_animator;
	public static final int view_alpha_animation_status = R.id.view_alpha_animation_status;
	public static final int view_alpha_animation_wrap = R.id.view_alpha_animation_wrap;
	public static final int view_size_animation_id = R.id.view_size_animation_id;
	public static final int view_size_animation_status = R.id.view_size_animation_status;

	private TagIds() {}
}
