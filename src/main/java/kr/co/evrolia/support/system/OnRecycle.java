package kr.co.evrolia.support.system;

/**
 * 해제 콜백 called {@link OnRecycle#recycle()}<p>
 * {@link #recycleIfRequired()}는 onDetach()에서 호출된다.
 * */
public interface OnRecycle {

    /**
     * 해제가 요구되는지?
     */
    boolean shouldRecycle();

    /**
     * 해제가 요구되면 {@link #recycle()}를 호출한다.
     */
    void recycleIfRequired();

    /**
     * shouldRecycle이 true라면 recycle호출시점이다.
     */
    void recycle();

}
