/*
 * Sorts backup summary strings newest first by comparing their parsed year, and then their month,
 * both in descending order.
 */
package kr.co.evrolia.howuse.backup

class BackupSummaryComparator : Comparator<String> {

    override fun compare(aSummary: String, bSummary: String): Int {
        val a = BackupUtils.parseSummary(aSummary)
        val b = BackupUtils.parseSummary(bSummary)
        // If either summary fails to parse, the result stays 0, so the two compare as equal.
        var result = 0
        if (a != null && b != null) {
            if (a[0] > b[0]) {
                result = -1
            } else if (a[0] < b[0]) {
                result = 1
            } else {
                if (a[1] > b[1]) {
                    // For the same year, month 5 against month 3 gives -1, so month 5 sorts first.
                    result = -1
                } else if (a[1] < b[1]) {
                    result = 1
                } else {
                    result = 0
                }
            }
        }
        return result
    }

}
