package com.lanvebex.catjdialog;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;

/* Stand-in for the platform's dialog toolkit: a named widget in a tree, non-visual (nothing is
 * drawn). Dialogs are built from XML definitions on the classpath: <definition>.xml, each element
 * a widget named by its "name" attribute, of the class its "class" attribute gives, else of the
 * toolkit class its tag names (CATDialog, CATLabel, CATComboBox); texts come from
 * <definition>.properties as <widget name>.<key>=text. */
public class CATDialog {

    private String _name;
    private CATDialog _parent;
    private Vector _children;
    private boolean _visibility = true;
    private Properties _nls;

    /**
     * Builds the dialog of the definition as a child of this widget.
     * @param definition the definition's name on the classpath, without ".xml"
     * @param name the name of the dialog built
     * @return the dialog
     */
    public CATDialog instanciate(String definition, String name) {
        try (InputStream xml = CATDialog.class.getResourceAsStream("/" + definition + ".xml");
             InputStream texts = CATDialog.class.getResourceAsStream("/" + definition + ".properties")) {
            Properties nls = new Properties();
            if (texts != null)
                nls.load(texts);
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
            CATDialog dialog = build(root, nls);
            dialog._name = name;
            return dialog;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot instanciate the dialog " + definition, e);
        }
    }

    private CATDialog build(Element element, Properties nls) throws Exception {
        String className = element.getAttribute("class");
        if (className.isEmpty())
            className = CATDialog.class.getPackage().getName() + "." + element.getTagName();
        CATDialog widget = (CATDialog) Class.forName(className).getDeclaredConstructor().newInstance();
        widget._name = element.getAttribute("name");
        widget._nls = nls;
        widget._parent = this;
        if (_children == null)
            _children = new Vector();
        _children.addElement(widget);

        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element)
                widget.build((Element) nodes.item(i), nls);
        }
        return widget;
    }

    /** @return the child widgets, or null when there are none */
    public Enumeration getChildren() {
        return _children == null ? null : _children.elements();
    }

    public String getName() {
        return _name;
    }

    public void setVisibility(boolean visibility) {
        _visibility = visibility;
    }

    public boolean getVisibility() {
        return _visibility;
    }

    /** @return the session of the frame holding this widget */
    public CATSession getSession() {
        return _parent == null ? null : _parent.getSession();
    }

    /** @return the text of <widget name>.<key> in the definition's texts, else defaultText */
    public String getNLS(String key, String defaultText) {
        return _nls == null ? defaultText : _nls.getProperty(_name + "." + key, defaultText);
    }
}
