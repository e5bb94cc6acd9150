package quettainstitute;

/**
 * Base of the program's screens; LedgerViewer only holds one.
 */
public abstract class QI_Abstract_Class {
}
