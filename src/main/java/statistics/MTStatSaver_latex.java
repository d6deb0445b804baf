/*
 * LaTeX output for analyseGroup: each row opens with the mutant position in math mode, cells are
 * split by ampersands, and rows end with a line break and a rule.
 */
package statistics;

public class MTStatSaver_latex extends MTStatSaver {

    StringBuffer strBTest = new StringBuffer();

    @Override
    void appendValue(float fValue) {
        strBTest.append(String.format("%.02f", fValue));
    }

    @Override
    void appendMutantStart(int nMutant) {
        strBTest.append("$").append(Integer.toString(nMutant)).append("$ &");
    }

    @Override
    void appendSeparator() {
        strBTest.append(" &");
    }

    @Override
    void appendEnd() {
        strBTest.append(" \\\\ \\hline \n");
    }

    @Override
    String backToString() {
        return strBTest.toString();
    }

    @Override
    void resetSaver() {
        // Clears the whole buffer for the next group.
        strBTest.delete(0, strBTest.length());
    }

}
