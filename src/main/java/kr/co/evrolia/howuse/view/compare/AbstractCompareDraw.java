/*
 * Holds the scale and size that every compare drawing reads; subclasses override setSize to
 * recolor their paints as well.
 */
package kr.co.evrolia.howuse.view.compare;

/**
 * 그리기 요소의 기본 구현
 */
public abstract class AbstractCompareDraw implements ICompareDraw {

	/**
	 * Fraction of the drawing width that draw uses; 0 until set.
	 */
	private float scale;
	/**
	 * Despite its name, the subclasses use this as a paint color.
	 */
	private int size;

	/**
	 * @param size 그리는 색상정보
	 */
	public AbstractCompareDraw(final int size) {
		this.size = size;
	}

	@Override
	public void setScale(final float scale) {
		this.scale = scale;
	}

	@Override
	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public float getScale() {
		return scale;
	}

	@Override
	public int getSize() {
		return size;
	}

}
