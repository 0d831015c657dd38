/*
 * Checks the generic run page form. A model form of a type is copied with newInstance, its
 * XMLDlgFile attribute names the page class (TitlePage), and its other attributes are properties
 * of that page. Rendering copies defined properties onto the page, and afterwards attribute values
 * are read back through the page's getters. The navigation answers and interface support are
 * checked before and after rendering, for a type that declares Title and for one that does not.
 */
package com.lanvebex.PPRNPEWS.process.form;

import static com.lanvebex.PPRNPEWS.process.form.EnvironmentFormTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvebex.BOInterfaces.exception.BOException;
import com.lanvebex.PPRNPEWS.example.TitlePage;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATSession;
import com.lanvebex.defaultkit.BOEngineImpl.DefaultBOObject;
import com.lanvebex.defaultkit.BOEngineImpl.DefaultBOUserExeContext;
import com.lanvebex.defaultkit.BOEngineImpl.type.DefaultBOuid;

import java.util.Hashtable;
import org.junit.Test;

public class JDialogRendererFormTest {

    /**
     * Fully qualified interface name passed to isInterfaceSupported.
     */
    private static final String CHECK_FORM = "com.lanvebex.BOInterfaces.BODataInterfaces.BOCheckFormItf";

    /**
     * JUnit 4 makes a new test object for each test method, so each test gets its own context and
     * frame.
     */
    private final DefaultBOUserExeContext _context = new DefaultBOUserExeContext();
    private final CATFrame _frame = new CATFrame(new CATSession("jdoe"));

    /** @return a copy of a model form of type, the Title page with that title */
    private JDialogRendererForm titlePage(String type, String title) throws BOException {
        JDialogRendererForm model = new JDialogRendererForm(new DefaultBOuid(), type);
        // The copy, not the model, is configured and rendered; the uid argument is null.
        JDialogRendererForm form = (JDialogRendererForm) model.newInstance(_context, null, type);
        form.setAttributeValue(_context, uid("XMLDlgFile"), "TitlePage");
        form.setAttributeValue(_context, uid("Title"), title);
        return form;
    }

    /**
     * Returns the rendering infos so callers can read what rendering stored in them, such as the
     * page under "PPRWidgetDialog".
     */
    private Hashtable render(JDialogRendererForm form) {
        Hashtable renderingInfos = new Hashtable();
        renderingInfos.put("CATFrame", _frame);
        assertSame(_frame, form.getRenderer().getRepresentation("JDIALOG_DESCRIPTION", renderingInfos));
        return renderingInfos;
    }

    @Test
    public void rendersThePageWithItsProperties() throws BOException {
        JDialogRendererForm form = titlePage("TitlePageForm", "Hello");
        // The definition only has to name the data type; with it, Title is copied onto the page
        // when the form is rendered.
        form.setAttributeDefinition(uid("Title"), () -> "java.lang.String");

        Hashtable renderingInfos = render(form);
        // The rendered page is the frame's first child.
        TitlePage page = (TitlePage) _frame.getChildren().nextElement();
        assertSame(page, renderingInfos.get("PPRWidgetDialog"));
        assertEquals("Hello", page.getTitle());
        assertEquals("Hello", form.getAttributeValue(uid("Title")));
        assertTrue(form.isInterfaceSupported(CHECK_FORM));
        // With title "Hello", next and cancel are allowed and going back is not.
        assertTrue(form.onNext());
        assertTrue(form.onCancel());
        assertFalse(form.onPrevious());

        // Rendering again with an empty title makes onNext false, so the answer depends on the
        // page's current state and not on the first render.
        form.setAttributeValue(_context, uid("Title"), "");
        render(form);
        assertFalse(form.onNext());
    }

    @Test
    public void newInstanceCopiesEitherFormIntoTheContext() throws BOException {
        // One model of each form class, each with a description, to show that copies keep the
        // class and the description.
        JDialogRendererForm page = new JDialogRendererForm(new DefaultBOuid(), "Page");
        EnvironmentForm environment = new EnvironmentForm(new DefaultBOuid(), "EnvironmentInfo");
        page.setDescription("a run page");
        environment.setDescription("environment info");

        DefaultBOObject first = (DefaultBOObject) page.newInstance(_context, null, "Page");
        DefaultBOObject second = (DefaultBOObject) page.newInstance(_context, null, "Page");
        DefaultBOObject copy = (DefaultBOObject) environment.newInstance(_context, null, "EnvironmentInfo");

        assertSame(JDialogRendererForm.class, first.getClass());
        assertSame(EnvironmentForm.class, copy.getClass());
        // Each copy gets a uid of its own, distinct from its model's and from every other copy's.
        assertNotEquals(page.getBOuid().getAsString(), first.getBOuid().getAsString());
        assertNotEquals(first.getBOuid().getAsString(), second.getBOuid().getAsString());
        assertEquals("a run page", second.getDescription());
        assertEquals("environment info", copy.getDescription());
        // The instanciate count goes 1 then 2 for the two page copies, while the environment copy
        // counts 1 on its own.
        assertEquals(1, first.instanciate);
        assertEquals(2, second.instanciate);
        assertEquals(1, copy.instanciate);
    }

    @Test
    public void beforeRenderingUndeclaredPropertiesAndMissingGetters() throws BOException {
        JDialogRendererForm form = titlePage("UndeclaredPage", "Hello");
        // Before rendering there is no page to read from, so Title is null and onNext is true even
        // though a title was set.
        assertNull(form.getAttributeValue(uid("Title")));
        assertTrue(form.onNext());
        // The type "UndeclaredPage" has no attribute definitions, and this form does not report
        // the check interface.
        assertFalse(form.isInterfaceSupported(CHECK_FORM));

        // Title has no definition in this type: it is skipped, so the page has no title
        render(form);
        assertNull(form.getAttributeValue(uid("Title")));
        assertFalse(form.onNext());
        try {
            // An attribute whose getter is missing on the page fails with a BOException naming the
            // getter, which is "get" followed by the attribute name.
            form.getAttributeValue(uid("Subtitle"));
            fail("no getSubtitle on the page");
        } catch (BOException e) {
            assertTrue(e.getMessage().contains("getSubtitle"));
        }
    }
}
