/*
 * Interface with one no-argument inject method, serving as an injection entry point.
 */
package com.tordavan.epsmobile.features.messages.views.list;

public interface MessageListComponent {
    void inject();
}
