package nda.cds.offline;

/**
 * One option of a Question; correct marks the option that answers it.
 */
public class Option {
    public String text;
    public boolean correct;
}
