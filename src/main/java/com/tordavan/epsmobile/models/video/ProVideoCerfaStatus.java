/*
 * Holds a session id, a PublicFilmStatus and a declaration date. Unlike the other models here, its
 * fields have no SerializedName annotations.
 */
package com.tordavan.epsmobile.models.video;

public class ProVideoCerfaStatus {
    /**
     * The date is boxed, so it may be null, and unboxing it then throws NullPointerException.
     */
    private Long mDeclarationDate;
    private String mSessionId;
    private PublicFilmStatus mPublicFilmStatus;

    /**
     * Every field starts null, and the session id stays null because it has no setter.
     */
    public ProVideoCerfaStatus() {}

    public ProVideoCerfaStatus(String sessionId, PublicFilmStatus publicFilmStatus, Long declarationDate) {
        mSessionId = sessionId;
        mPublicFilmStatus = publicFilmStatus;
        mDeclarationDate = declarationDate;
    }

    public Long getDeclarationDate() {
        return mDeclarationDate;
    }

    public PublicFilmStatus getPublicFilmStatus() {
        return mPublicFilmStatus;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setDeclarationDate(Long declarationDate) {
        mDeclarationDate = declarationDate;
    }

    public void setPublicFilmStatus(PublicFilmStatus publicFilmStatus) {
        mPublicFilmStatus = publicFilmStatus;
    }
}
