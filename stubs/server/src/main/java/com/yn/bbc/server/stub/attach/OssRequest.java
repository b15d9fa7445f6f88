// Stands in for the platform backend (see README): a request that would have gone to the cloud storage.
package com.yn.bbc.server.stub.attach;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OssRequest {
    private Long id;
    private String action;
    private String value;
}
