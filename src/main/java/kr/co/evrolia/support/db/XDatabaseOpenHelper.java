package kr.co.evrolia.support.db;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * {@link XDatabase#createOpenHelper()}에서 사용될 <br>
 * 데이터 베이스 입력과 업데이트를 위한 {@link SQLiteOpenHelper} 구현 클래스.
 */
abstract public class XDatabaseOpenHelper extends SQLiteOpenHelper {

	private boolean upgrading;
	
	/**
	 * 생성자 메소드.<br>
	 * {@link Context#getPackageManager() }를 통해 패키지 상태를 가져오고<br>
	 * 앱의 버전 코드를 DB 버전으로 사용한다.
	 * 
	 * @param context 현재 컨텍스트
	 * @param name DB 명
	 * @throws PackageManager.NameNotFoundException
	 */
	public XDatabaseOpenHelper(Context context, String name) throws PackageManager.NameNotFoundException {
		// The app's versionCode is the schema version, so every release that raises versionCode
		// runs onUpgrade, even without schema changes.
		super(context, name, null, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Table<?> table : getTables()) {
			// Each table's getCreateTableSql string is executed as SQL, so it must be a complete
			// statement.
			db.execSQL(table.getCreateTableSql());
		}
	}
	
	/**
	 * 업그레이드에 필요한 정보들을 {@link DbUpgrade}의 배열 형태로 반환 해주는 메소드<br>
	 * 업그레이드가 필요하면 서브 클래스에서 재정의한다.
	 * 
	 * @param oldVersion 기존 DB 버전
	 * @param newVersion 신규 DB 버전
	 * @return 업그레이드에 사용될 {@link DbUpgrade} 배열
	 */
	public DbUpgrade[] getUpgrades(int oldVersion, int newVersion){
		return null;
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Stays true only while the upgrade steps run.
		upgrading = true;
		DbUpgrade[] upgrades = getUpgrades(oldVersion, newVersion);
		if (upgrades != null && upgrades.length > 0) {
			// Steps run in array order and null entries are skipped. A null or empty array leaves
			// the schema unchanged.
			for (int i = 0; i < upgrades.length; i++) {
				if (upgrades[i] != null) {
					upgrades[i].upgrade(db);
				}
			}
		}
		upgrading = false;
	}
	
	/**
	 * 현재 업그레이드 중이면 {@code true}
	 * 
	 * @return 업그레이드 중이면 {@code true}
	 */
	public boolean isUpgrading() {
		return upgrading;
	}
	
	/**
	 * DB 구성을 위한 테이블 명세를 {@link Table} 배열형태로 반환하는 메소드
	 * @return DB 구성에 필요한 {@link Table} 배열
	 */
	abstract public Table<?>[] getTables();
	
	/**
	 * 업그레이드 처리를 위한 인터페이스
	 */
	public interface DbUpgrade {
		/**
		 * 업그레이드 연산 메소드.<br>
		 * 
		 * @param db 업그레이드 대상 DB
		 */
		public void upgrade(SQLiteDatabase db);
	}
	
}
