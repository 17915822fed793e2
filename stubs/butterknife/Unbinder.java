/* Stand-in for butterknife.Unbinder (ButterKnife 8+), written for this project: what ButterKnife.bind returns
 * and what a generated Target_ViewBinding implements. */
package butterknife;

public interface Unbinder {
    void unbind();
}
