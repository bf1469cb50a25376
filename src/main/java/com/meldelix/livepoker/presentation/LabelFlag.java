package com.meldelix.livepoker.presentation;

/**
 * use to set flag
 * @see {@link LabelFlag}
 */
final class LabelFlag {
    /**
     * name and enabled are set only by the constructor, because both setters are private.
     */
    private String name;
    private boolean enabled;

    /**
     * Instantiates a new label flag.
     *
     * @param name
     *            the name
     * @param enabled
     *            the enabled
     */
    LabelFlag( final String name, final boolean enabled ) {
        setName( name );
        setEnabled( enabled );
    }

    /**
     * Checks if is enabled.
     *
     * @return true, if is enabled
     */
    final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Sets the enabled.
     *
     * @param e
     *            the new enabled
     */
    private void setEnabled( final boolean e ) {
        enabled = e;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    final String getName() {
        return this.name;
    }

    /**
     * Sets the name.
     *
     * @param n
     *            the new name
     */
    private void setName( final String n ) {
        name = n;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Returns the name as given, so a null name gives a null string.
        return name;
    }
}
