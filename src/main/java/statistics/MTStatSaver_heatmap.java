/*
 * Heatmap output for analyseGroup: qualities become values from 0 to 1 with two decimals,
 * separated by spaces, one line per row, with no mutant label.
 */
package statistics;

public class MTStatSaver_heatmap extends MTStatSaver {

    String strPath;
    StringBuffer strBTest = new StringBuffer();

    @Override
    void appendValue(float fValue) {
        // Scales a percentage down, so 37.5 becomes 0.375 and prints as 0.38; negative values pass
        // through unscaled.
        if(fValue >= 0)
            fValue = fValue / 100.0f;
        strBTest.append(String.format("%.02f", fValue));
    }

    @Override
    void appendMutantStart(int nMutant) {
    }

    @Override
    void appendSeparator() {
        strBTest.append(" ");
    }

    @Override
    void appendEnd() {
        strBTest.append(" \n");
    }

    @Override
    String backToString() {
        return strBTest.toString();
    }

    @Override
    void resetSaver() {
        // Replacing the buffer empties it; an empty buffer is left as it is.
        if(strBTest.length() > 0){
            strBTest.delete(0, strBTest.length() - 1);
            strBTest = new StringBuffer();
        }
    }

}
