// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.enums;

/** The page a template renders: the two index pages, a product's detail page, an article. */
public enum TemplateType {
    mobileIndex, pcIndex, mobileDetail, article
}
