/*
 * Holds one page of downloadable partner materials: current, pages, size and total counters plus a
 * list of RecordBean entries. Each entry keeps a creation time, a download-permission int, the
 * file extension, name, size text, file type, url, and the materials id and name. The one derived
 * value is parseFileSize(), which turns the size text into a byte count. The sample data shows
 * sizes arriving both as raw bytes like 258536 and with a unit like 186.1KB, and the method reads
 * both forms.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class PartnerMaterialCenterBean {

    /**
     * current : 1
     * pages : 0
     * records : [{"createTime":"2022-11-22 15:33:11","downloadPermission":1,"fileExtension":"png","fileName":"GR-Launch","fileSize":"258536","fileType":1,"materialsId":1595117325769281536,"materialsName":"GR-Launch"},{"createTime":"2022-11-23 11:36:15","downloadPermission":1,"fileExtension":"jpg","fileName":"GR-Launch","fileSize":"186.1KB","fileType":1,"materialsId":1595364838725246976,"materialsName":"GR-Launch"}]
     * size : 10
     * total : 2
     */

    private int current;
    private int pages;
    private int size;
    private int total;
    private List<RecordBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself; null when no records were set.
     */
    public List<RecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordBean> records) {
        this.records = records;
    }

    /**
     * Static nested, so entries can be created without an outer page object.
     */
    public static class RecordBean {
        /**
         * createTime : 2022-11-22 15:33:11
         * downloadPermission : 1
         * fileExtension : png
         * fileName : GR-Launch
         * fileSize : 258536
         * fileType : 1
         * materialsId : 1595117325769281536
         * materialsName : GR-Launch
         */

        private String createTime;
        private int downloadPermission;
        private String fileExtension;
        private String fileName;
        private String fileSize;
        private int fileType;
        private String fileUrl;
        /**
         * Boxed Long, so an absent id stays null rather than 0; a long is also needed for 19-digit
         * ids like the sample's.
         */
        private Long materialsId;
        private String materialsName;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Despite the is- prefix this returns the raw int, not a boolean, so callers compare it
         * against a value such as 1 themselves.
         */
        public int isDownloadPermission() {
            return downloadPermission;
        }

        public void setDownloadPermission(int downloadPermission) {
            this.downloadPermission = downloadPermission;
        }

        public String getFileExtension() {
            return fileExtension;
        }

        public void setFileExtension(String fileExtension) {
            this.fileExtension = fileExtension;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        // Converts a size like "186.1 KB" to bytes; unknown formats yield 0
        public long parseFileSize() {
            // A null size yields 0 rather than an exception.
            if (null == fileSize) {
                return 0;
            }
            // The number and unit may be separated by spaces or not, as in "186.1KB". Plain
            // digits such as "258536" are read as bytes.
            String[] sizeSplit = fileSize.trim().split("(?<=[0-9.])\\s*(?=[A-Za-z])");
            // A lone integer or decimal gets a default B unit, so "258536" becomes {"258536","B"};
            // text with no digit-to-letter break, like "abc", stays one piece, fails this test and
            // falls to the zero below.
            if (sizeSplit.length == 1 && sizeSplit[0].matches("\\d+(\\.\\d+)?")) {
                sizeSplit = new String[]{sizeSplit[0], "B"};
            }
            // Anything not split into exactly a number and a unit returns 0, e.g. "" or a bare
            // "KB".
            if (sizeSplit.length != 2) {
                return 0;
            }
            double returnSize = 0;
            // Units match case-insensitively and scale by powers of 1024; an unlisted unit such as
            // "TB" or "K" leaves returnSize at 0. Example: "186.1KB" gives 186.1 × 1024 =
            // 190566.4.
            switch (sizeSplit[1].toUpperCase()) {
                case "GB":
                    // For example, "1.5 GB" traces to 1.5 × 1024 × 1024 × 1024 = 1610612736.
                    returnSize = (Double.parseDouble(sizeSplit[0]) * 1024) * (1024) * (1024);
                    break;
                case "MB":
                    returnSize = (Double.parseDouble(sizeSplit[0])) * (1024) * (1024);
                    break;
                case "KB":
                    returnSize = (Double.parseDouble(sizeSplit[0])) * (1024);
                    break;
                case "B":
                    // Double.parseDouble throws NumberFormatException for a number part like
                    // "1.2.3", and nothing in this method catches it.
                    returnSize = Double.parseDouble(sizeSplit[0]);
                    break;
            }
            // The cast truncates toward zero, so 190566.4 becomes 190566; a result beyond
            // Long.MAX_VALUE clamps to that maximum.
            return (long) returnSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }


        public Long getMaterialsId() {
            return materialsId;
        }

        public void setMaterialsId(Long materialsId) {
            this.materialsId = materialsId;
        }


        public String getMaterialsName() {
            return materialsName;
        }

        public void setMaterialsName(String materialsName) {
            this.materialsName = materialsName;
        }
    }
}
