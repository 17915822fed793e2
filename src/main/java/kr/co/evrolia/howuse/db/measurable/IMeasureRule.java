package kr.co.evrolia.howuse.db.measurable;

/**
 * 측정 인터페이스
 * @see Measurator
 */
public interface IMeasureRule {

	/**
	 * 측정로그를 전달받는다.
	 *<br>
	 * {@link Measurator#addRules(IMeasureRule...)} 메소드로 등록된 순서대로 호출된다.
	 * @param id - 해당 로그의 고유 번호
	 * @param item - 한 줄 로그
	 */
	public void onItem(int id, AppMeasureItem item);
	
	
}
