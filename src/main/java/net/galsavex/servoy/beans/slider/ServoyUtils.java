/*
 * Static helpers the slider code can use for null-safe string and number checks, for deciding
 * whether a data provider is global, a column or a relation path, and for running a named
 * function. runFunctionByName splits names the same way isGlobal does and sends them to a global
 * or a form method through the client's executeMethod. Failures are logged through Debug, never
 * rethrown.
 */
package net.galsavex.servoy.beans.slider;

import com.servoy.j2db.IForm;
import com.servoy.j2db.IFormManager;
import com.servoy.j2db.dataprocessing.IFoundSet;
import com.servoy.j2db.dataprocessing.IRecord;
import com.servoy.j2db.plugins.IClientPluginAccess;
import com.servoy.j2db.util.Debug;

/**
 * Utility class containing simple util methods.
 */
public class ServoyUtils {

    /**
     * Whitespace-only strings count as empty, so "  " gives false.
     */
    static public boolean isNotEmpty(String s) {
        boolean b = false;
        if (s != null && s.trim().length() > 0) {
            b = true;
        }
        return b;
    }

    /**
     * True only when the foundset is non-null with at least one row and the record is non-null;
     * the two are tested independently.
     */
    static public boolean isExisting(IFoundSet foundSet, IRecord record) {
        boolean b = false;
        if (foundSet != null && foundSet.getSize() > 0 && record != null) {
            b = true;
        }
        return b;
    }

    static public boolean isGlobal(String dataProviderID) {
        boolean b = false;
        // The prefix check ignores case and surrounding whitespace, so " Globals.count" is global.
        if (dataProviderID != null && dataProviderID.trim().toLowerCase().startsWith("globals.")) { //$NON-NLS-1$
            b = true;
        }
        return b;
    }

    /**
     * A global id is checked against the record's parent foundset and a dotless id through
     * record.has. A dotted id such as "rel.col" is taken as present unchecked, and an exception
     * yields false.
     */
    static public boolean isContainedInFoundset(IRecord record, String dataProviderID) {
        boolean isContained = false;
        if (record != null && ServoyUtils.isNotEmpty(dataProviderID)) {
            try {
                if (ServoyUtils.isGlobal(dataProviderID)) {
                    isContained = record.getParentFoundSet().containsDataProvider(dataProviderID);
                } else if (dataProviderID.indexOf(".") < 0) { //$NON-NLS-1$
                    isContained = record.has(dataProviderID);
                } else {
                    // related data providers are assumed to be contained
                    isContained = true;
                }
            } catch (Exception ex) {
                Debug.error(ex);
            }
        }
        return isContained;
    }

    /**
     * A null wrapper never equals, even if the primitive is false.
     */
    static public boolean booleanEquals(boolean a, Boolean b) {
        boolean areEqual = false;
        if (b != null && a == b.booleanValue()) {
            areEqual = true;
        }
        return areEqual;
    }

    static public boolean intEquals(int a, Integer b) {
        boolean areEqual = false;
        if (b != null && a == b.intValue()) {
            areEqual = true;
        }
        return areEqual;
    }

    static public boolean doubleEquals(double a, Double b) {
        boolean areEqual = false;
        if (b != null && a == b.doubleValue()) {
            areEqual = true;
        }
        return areEqual;
    }

    /**
     * The values are compared as doubles, so Integer 2 equals Double 2.0; two nulls are equal and
     * a single null is not.
     */
    static public boolean numberEquals(Number a, Number b) {
        boolean areEqual = false;
        if (a == null && b == null) {
            areEqual = true;
        } else if (a != null && b != null) {
            if (a.doubleValue() == b.doubleValue()) {
                areEqual = true;
            }
        }
        return areEqual;
    }

    /**
     * Null or blank names run nothing. "globals.doIt" goes global, "orders.onChange" goes to form
     * orders, and "onChange" goes to the current form.
     */
    static public void runFunctionByName(String functionName, IClientPluginAccess app, Object[] params) {
        if (functionName != null) {
            String fName = functionName.trim();
            if (fName.length() > 0) {
                if (ServoyUtils.isGlobal(fName)) {
                    runGlobalFunctionByName(fName, app, params);
                } else {
                    runFormFunctionByName(fName, app, params);
                }
            }
        }
    }

    static private void runGlobalFunctionByName(String fName, IClientPluginAccess app, Object[] params) {
        try {
            // The caller trimmed the name and isGlobal matched the prefix case-insensitively, so
            // cutting a fixed length removes it in any case: "Globals.doIt" becomes "doIt".
            fName = fName.substring("globals.".length()); //$NON-NLS-1$
            app.executeMethod(null, fName, params, false);
        } catch (Exception ex) {
            Debug.error(ex);
        }
    }

    static private void runFormFunctionByName(String fName, IClientPluginAccess app, Object[] params) {
        IFormManager manager = app.getFormManager();
        if (manager != null) {
            IForm form = null;
            // Splits at the first dot, so "orders.a.b" runs "a.b" on form "orders".
            int indexOfDot = fName.indexOf('.');
            if (indexOfDot > -1) {
                form = manager.getForm(fName.substring(0, indexOfDot));
                fName = fName.substring(indexOfDot + 1);
            } else {
                form = manager.getCurrentForm();
            }
            if (form != null) {
                String formName = form.getName();
                // Without a form or form name nothing runs and nothing is logged.
                if (formName != null) {
                    try {
                        app.executeMethod(formName, fName, params, false);
                    } catch (Exception ex) {
                        Debug.error(ex);
                    }
                }
            }
        }
    }
}
