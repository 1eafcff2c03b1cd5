package com.gardeno.royalhouse.api.response;

/**
 * Reply that lists the dashboard banner image names; each is shown from imageUrl + name. It has the
 * shape of the gallery reply.
 */
public class ImageSliderResponse extends GalleryResponse {
}
